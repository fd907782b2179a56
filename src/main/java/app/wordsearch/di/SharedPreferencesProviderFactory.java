/*
 * Provider for SharedPreferences that fetches the Context on each get and passes it to
 * AppModule.provideSharedPreferences. A null result from the module fails with
 * NullPointerException carrying a fixed message. The static methods let callers build the factory
 * or compute the value without holding an instance.
 */
package app.wordsearch.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesProviderFactory implements Factory<SharedPreferences> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public SharedPreferencesProviderFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(appModule, contextProvider.get());
  }

  public static SharedPreferencesProviderFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new SharedPreferencesProviderFactory(appModule, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
