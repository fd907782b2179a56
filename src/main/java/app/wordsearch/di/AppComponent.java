/*
 * Declares the injection entry points the activities call to receive their dependencies, built
 * from AppModule and WordSearchFeatureModule. The @Singleton scope lets one component hold a
 * single instance of each @Singleton binding those modules provide, for the component's whole
 * lifetime.
 */
package app.wordsearch.di;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.FullscreenActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.SplashScreenActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchGameOverActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchMainMenuActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, WordSearchFeatureModule.class})
public interface AppComponent {

    void injectWordSearchActivity(WordSearchActivity activity);

    void injectWordSearchMainMenuActivity(WordSearchMainMenuActivity activity);

    void injectWordSearchGameOverActivity(WordSearchGameOverActivity activity);

    void injectGameHistoryActivity(SplashScreenActivity.GameHistoryActivity activity);

    void injectFullscreenActivity(FullscreenActivity activity);

}
