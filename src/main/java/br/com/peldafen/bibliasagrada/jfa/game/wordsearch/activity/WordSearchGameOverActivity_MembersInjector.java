/*
 * Assigns the package-private wordSearchManager field of WordSearchGameOverActivity directly. The
 * private constructor leaves the static method as the only entry point.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

/**
 * Field injection for WordSearchGameOverActivity, in the form Dagger generates.
 */
public final class WordSearchGameOverActivity_MembersInjector {
  private WordSearchGameOverActivity_MembersInjector() {
  }

  public static void injectWordSearchManager(WordSearchGameOverActivity instance,
      WordSearchManager wordSearchManager) {
    instance.wordSearchManager = wordSearchManager;
  }
}
