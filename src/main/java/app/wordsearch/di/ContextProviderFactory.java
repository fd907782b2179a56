/*
 * Adapts AppModule.provideContext to a Provider, calling the module on every get and throwing
 * NullPointerException with a fixed message if the module returns null. The component wraps it in
 * a cache, so in practice the call and check run once.
 */
package app.wordsearch.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<Context> {
  private final AppModule appModule;

  public ContextProviderFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return provideContext(appModule);
  }

  public static ContextProviderFactory create(AppModule appModule) {
    return new ContextProviderFactory(appModule);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
