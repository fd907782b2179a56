/*
 * Sets the package-private wordSearchManager field on a WordSearchMainMenuActivity instance. No
 * instance of this class is ever made, because its constructor is private.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

/**
 * Field injection for WordSearchMainMenuActivity, in the form Dagger generates.
 */
public final class WordSearchMainMenuActivity_MembersInjector {
  private WordSearchMainMenuActivity_MembersInjector() {
  }

  public static void injectWordSearchManager(WordSearchMainMenuActivity instance,
      WordSearchManager wordSearchManager) {
    instance.wordSearchManager = wordSearchManager;
  }
}
