package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.Preferences;

/**
 * Field injection for FullscreenActivity and its subclasses, in the form Dagger generates.
 */
public final class FullscreenActivity_MembersInjector {
  private FullscreenActivity_MembersInjector() {
  }

  public static void injectPreferences(FullscreenActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
