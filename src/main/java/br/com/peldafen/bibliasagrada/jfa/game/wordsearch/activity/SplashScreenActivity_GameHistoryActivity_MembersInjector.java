/*
 * Writes the package-private wordSearchManager field of GameHistoryActivity directly, which needs
 * this class to sit in the same package. The private constructor leaves the static method as its
 * only use.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

/**
 * Field injection for SplashScreenActivity.GameHistoryActivity, in the form Dagger generates.
 */
public final class SplashScreenActivity_GameHistoryActivity_MembersInjector {
  private SplashScreenActivity_GameHistoryActivity_MembersInjector() {
  }

  public static void injectWordSearchManager(SplashScreenActivity.GameHistoryActivity instance,
      WordSearchManager wordSearchManager) {
    instance.wordSearchManager = wordSearchManager;
  }
}
