/*
 * Provider for WordSearchManager that resolves a GameRepository and then an XmlRepository from
 * their providers on each get and hands them to AppModule.provideWordSearchFeature. Since that
 * module method builds a new manager with new use cases each time, sharing depends on the caller
 * caching this provider, as the component does. A null result throws NullPointerException with a
 * fixed message.
 */
package app.wordsearch.di;

import app.wordsearch.data.GameRepository;
import app.wordsearch.data.XmlRepository;

import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WordSearchFeatureFactory implements
    Factory<WordSearchManager> {
  private final AppModule appModule;

  private final Provider<GameRepository> repositoryProvider;

  private final Provider<XmlRepository> xmlRepositoryProvider;

  public WordSearchFeatureFactory(AppModule appModule, Provider<GameRepository> repositoryProvider,
      Provider<XmlRepository> xmlRepositoryProvider) {
    this.appModule = appModule;
    this.repositoryProvider = repositoryProvider;
    this.xmlRepositoryProvider = xmlRepositoryProvider;
  }

  @Override
  public WordSearchManager get() {
    // Both dependencies are fetched before the module is called, so a failure creating either one
    // stops construction of the manager.
    return provideWordSearchFeature(appModule, repositoryProvider.get(), xmlRepositoryProvider.get());
  }

  public static WordSearchFeatureFactory create(AppModule appModule,
      Provider<GameRepository> repositoryProvider, Provider<XmlRepository> xmlRepositoryProvider) {
    return new WordSearchFeatureFactory(appModule, repositoryProvider, xmlRepositoryProvider);
  }

  public static WordSearchManager provideWordSearchFeature(
      AppModule instance, GameRepository repository, XmlRepository xmlRepository) {
    return Preconditions.checkNotNull(instance.provideWordSearchFeature(repository, xmlRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
