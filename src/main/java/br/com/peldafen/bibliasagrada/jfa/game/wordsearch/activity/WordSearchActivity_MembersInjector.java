/*
 * Static setters that write the two injected package-private fields straight into a
 * WordSearchActivity instance. The class holds only these methods, and its private constructor
 * keeps it from being created.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import br.com.peldafen.bibliasagrada.jfa.game.common.CommonFeature;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

/**
 * Field injection for WordSearchActivity, in the form Dagger generates.
 */
public final class WordSearchActivity_MembersInjector {
  private WordSearchActivity_MembersInjector() {
  }

  public static void injectCommonFeature(WordSearchActivity instance, CommonFeature commonFeature) {
    instance.commonFeature = commonFeature;
  }

  public static void injectWordSearchManager(WordSearchActivity instance,
      WordSearchManager wordSearchManager) {
    instance.wordSearchManager = wordSearchManager;
  }
}
