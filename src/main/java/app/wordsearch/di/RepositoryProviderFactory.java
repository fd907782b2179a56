/*
 * Provider for GameRepository that asks the storage provider for a LocalStorage on each get and
 * passes it to WordSearchFeatureModule.provideRepository, rejecting a null result with
 * NullPointerException. In the component the storage provider is cached, so every repository it
 * could build would share one LocalStorage, and the repository provider is cached as well.
 */
package app.wordsearch.di;

import app.wordsearch.data.GameRepository;
import app.wordsearch.data.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<GameRepository> {
  private final WordSearchFeatureModule featureModule;

  private final Provider<LocalStorage> storageProvider;

  public RepositoryProviderFactory(WordSearchFeatureModule featureModule,
      Provider<LocalStorage> storageProvider) {
    this.featureModule = featureModule;
    this.storageProvider = storageProvider;
  }

  @Override
  public GameRepository get() {
    return provideRepository(featureModule, storageProvider.get());
  }

  public static RepositoryProviderFactory create(WordSearchFeatureModule featureModule,
      Provider<LocalStorage> storageProvider) {
    return new RepositoryProviderFactory(featureModule, storageProvider);
  }

  public static GameRepository provideRepository(
      WordSearchFeatureModule instance, LocalStorage storage) {
    return Preconditions.checkNotNull(instance.provideRepository(storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
