/*
 * Provider for XmlRepository: each get reads the Context from its provider and calls
 * WordSearchFeatureModule.provideXmlRepository, which builds a new AssetXmlRepository, so repeated
 * calls yield separate instances unless the provider is cached. A null result throws
 * NullPointerException with a fixed message. create and the static provideXmlRepository repeat
 * these steps without needing an existing factory.
 */
package app.wordsearch.di;

import android.content.Context;

import app.wordsearch.data.XmlRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XmlRepositoryProviderFactory implements Factory<XmlRepository> {
  private final WordSearchFeatureModule featureModule;

  private final Provider<Context> contextProvider;

  public XmlRepositoryProviderFactory(WordSearchFeatureModule featureModule,
      Provider<Context> contextProvider) {
    this.featureModule = featureModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public XmlRepository get() {
    return provideXmlRepository(featureModule, contextProvider.get());
  }

  public static XmlRepositoryProviderFactory create(WordSearchFeatureModule featureModule,
      Provider<Context> contextProvider) {
    return new XmlRepositoryProviderFactory(featureModule, contextProvider);
  }

  public static XmlRepository provideXmlRepository(
      WordSearchFeatureModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideXmlRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
