/*
 * Provider for LocalStorage: each get takes the current Context from its provider and calls
 * WordSearchFeatureModule.provideStorage, so without an outer cache every call would make a new
 * LocalStorage. A null from the module throws NullPointerException with a fixed message; create
 * and provideStorage are static shortcuts for the same steps.
 */
package app.wordsearch.di;

import android.content.Context;

import app.wordsearch.data.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageProviderFactory implements Factory<LocalStorage> {
  private final WordSearchFeatureModule featureModule;

  private final Provider<Context> contextProvider;

  public StorageProviderFactory(WordSearchFeatureModule featureModule,
      Provider<Context> contextProvider) {
    this.featureModule = featureModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideStorage(featureModule, contextProvider.get());
  }

  public static StorageProviderFactory create(WordSearchFeatureModule featureModule,
      Provider<Context> contextProvider) {
    return new StorageProviderFactory(featureModule, contextProvider);
  }

  public static LocalStorage provideStorage(WordSearchFeatureModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
