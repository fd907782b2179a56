package br.com.peldafen.bibliasagrada.jfa.game.common;

import android.content.Context;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.Preferences;

/**
 * What the games share: the application Context and the word-search Preferences.
 */
public class CommonFeature {

    private Context context;
    private Preferences preferences;

    public CommonFeature(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
