/*
 * Supplies the data layer: a LocalStorage built from the Context, a LocalRepository over that
 * storage exposed as GameRepository, and an AssetXmlRepository exposed as XmlRepository. All three
 * are @Singleton, so within one component the repository always wraps the single storage instance.
 */
package app.wordsearch.di;

import android.content.Context;

import app.wordsearch.data.GameRepository;
import app.wordsearch.data.XmlRepository;
import app.wordsearch.data.local.LocalRepository;
import app.wordsearch.data.local.LocalStorage;
import app.wordsearch.data.xml.AssetXmlRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class WordSearchFeatureModule {

    @Provides
    @Singleton
    LocalStorage provideStorage(Context context) {
        return new LocalStorage(context);
    }

    @Provides
    @Singleton
    GameRepository provideRepository(LocalStorage storage) {
        return new LocalRepository(storage);
    }

    @Provides
    @Singleton
    XmlRepository provideXmlRepository(Context context) {
        return new AssetXmlRepository(context);
    }
}
