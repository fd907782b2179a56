/*
 * Supplies app-wide bindings from the Application passed in: the Application itself as the
 * Context, the default SharedPreferences for it, and a WordSearchManager assembled from four use
 * cases. Each is @Singleton, so one component builds each at most once.
 */
package app.wordsearch.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.wordsearch.data.DataGenerator;
import app.wordsearch.data.GameRepository;
import app.wordsearch.data.XmlRepository;
import app.wordsearch.domain.CreateGameUseCase;
import app.wordsearch.domain.GameListUseCase;
import app.wordsearch.domain.GenerateGridUseCase;
import app.wordsearch.domain.GetGameUseCase;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * GetGameUseCase, CreateGameUseCase and GameListUseCase all receive the same repository
     * instance, and the DataGenerator made here is created only once, because this method's result
     * is cached by the component.
     */
    @Provides
    @Singleton
    WordSearchManager provideWordSearchFeature(GameRepository repository, XmlRepository xmlRepository) {
        return new WordSearchManager(
                new GetGameUseCase(repository),
                new CreateGameUseCase(repository, xmlRepository),
                new GenerateGridUseCase(new DataGenerator()),
                new GameListUseCase(repository)
        );
    }
}
