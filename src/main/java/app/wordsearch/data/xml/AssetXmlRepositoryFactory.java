/*
 * Builds a new AssetXmlRepository on each get, reading the Context from the supplied provider at
 * that moment rather than at construction, and keeps no instance of its own.
 */
package app.wordsearch.data.xml;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetXmlRepositoryFactory implements Factory<AssetXmlRepository> {
  private final Provider<Context> contextProvider;

  public AssetXmlRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetXmlRepository get() {
    return new AssetXmlRepository(contextProvider.get());
  }

  public static AssetXmlRepositoryFactory create(Provider<Context> contextProvider) {
    return new AssetXmlRepositoryFactory(contextProvider);
  }
}
