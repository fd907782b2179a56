/*
 * Implements AppComponent by wiring the two modules into a chain of providers and using them to
 * fill activity fields. Builder collects the modules, build creates the component, and initialize
 * creates the providers in dependency order: Context, then SharedPreferences and LocalStorage,
 * then GameRepository and XmlRepository, then WordSearchManager. Those six are cached, so every
 * activity gets the same WordSearchManager, while Preferences and CommonFeature are built anew for
 * each injection. Each public inject method hands off to a private one that sets fields through
 * the member injectors.
 */
package app.wordsearch.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.wordsearch.data.GameRepository;
import app.wordsearch.data.XmlRepository;
import app.wordsearch.data.local.LocalStorage;

import br.com.peldafen.bibliasagrada.jfa.game.common.CommonFeature;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.FullscreenActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.FullscreenActivity_MembersInjector;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.SplashScreenActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.SplashScreenActivity_GameHistoryActivity_MembersInjector;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchActivity_MembersInjector;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchGameOverActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchGameOverActivity_MembersInjector;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchMainMenuActivity;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity.WordSearchMainMenuActivity_MembersInjector;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.Preferences;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.features.WordSearchManager;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<LocalStorage> storageProvider;

  private Provider<GameRepository> repositoryProvider;

  private Provider<XmlRepository> xmlRepositoryProvider;

  /**
   * The shared WordSearchManager, handed to every injected activity except FullscreenActivity.
   */
  private Provider<WordSearchManager> featureProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new Preferences on every call from the cached Context and SharedPreferences, so two
   * activities injected in turn receive different Preferences objects backed by the same
   * SharedPreferences.
   */
  private Preferences createWordSearchFeature() {
    return new Preferences(contextProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Also unscoped: each call builds its own Preferences through createWordSearchFeature, so the
   * CommonFeature's Preferences is a separate object from the one injected into the same activity.
   */
  private CommonFeature createCommonFeature() {
    return new CommonFeature(contextProvider.get(), createWordSearchFeature());
  }

  // Every module binding is wrapped so it is created once and then reused.
  private void initialize(final Builder builder) {
    // Order matters: each create call reads provider fields set on earlier lines, so moving a line
    // above the provider it depends on would pass null into that factory.
    this.contextProvider = DoubleCheck.provider(ContextProviderFactory.create(builder.appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesProviderFactory.create(builder.appModule, contextProvider));
    // Storage, repository and XML repository come from featureModule, which build fills with a
    // default instance if none was set.
    this.storageProvider = DoubleCheck.provider(StorageProviderFactory.create(builder.featureModule, contextProvider));
    this.repositoryProvider = DoubleCheck.provider(RepositoryProviderFactory.create(builder.featureModule, storageProvider));
    this.xmlRepositoryProvider = DoubleCheck.provider(XmlRepositoryProviderFactory.create(builder.featureModule, contextProvider));
    this.featureProvider = DoubleCheck.provider(WordSearchFeatureFactory.create(builder.appModule, repositoryProvider, xmlRepositoryProvider));
  }

  @Override
  public void injectWordSearchActivity(WordSearchActivity activity) {
    injectWordSearchActivity2(activity);
  }

  @Override
  public void injectWordSearchMainMenuActivity(WordSearchMainMenuActivity activity) {
    injectWordSearchMainMenuActivity2(activity);
  }

  @Override
  public void injectWordSearchGameOverActivity(WordSearchGameOverActivity activity) {
    injectWordSearchGameOverActivity2(activity);
  }

  @Override
  public void injectGameHistoryActivity(SplashScreenActivity.GameHistoryActivity activity) {
    injectGameHistoryActivity2(activity);
  }

  @Override
  public void injectFullscreenActivity(FullscreenActivity activity) {
    injectFullscreenActivity2(activity);
  }

  @CanIgnoreReturnValue
  private WordSearchActivity injectWordSearchActivity2(WordSearchActivity instance) {
    // WordSearchActivity is passed to FullscreenActivity's injector, so it must be a
    // FullscreenActivity; its Preferences field is set first, then its two own fields.
    FullscreenActivity_MembersInjector.injectPreferences(instance, createWordSearchFeature());
    WordSearchActivity_MembersInjector.injectCommonFeature(instance, createCommonFeature());
    // After the first call this returns the cached manager.
    WordSearchActivity_MembersInjector.injectWordSearchManager(instance, featureProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WordSearchMainMenuActivity injectWordSearchMainMenuActivity2(
      WordSearchMainMenuActivity instance) {
    FullscreenActivity_MembersInjector.injectPreferences(instance, createWordSearchFeature());
    WordSearchMainMenuActivity_MembersInjector.injectWordSearchManager(instance, featureProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WordSearchGameOverActivity injectWordSearchGameOverActivity2(
      WordSearchGameOverActivity instance) {
    FullscreenActivity_MembersInjector.injectPreferences(instance, createWordSearchFeature());
    WordSearchGameOverActivity_MembersInjector.injectWordSearchManager(instance, featureProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SplashScreenActivity.GameHistoryActivity injectGameHistoryActivity2(
      SplashScreenActivity.GameHistoryActivity instance) {
    FullscreenActivity_MembersInjector.injectPreferences(instance, createWordSearchFeature());
    SplashScreenActivity_GameHistoryActivity_MembersInjector.injectWordSearchManager(instance, featureProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FullscreenActivity injectFullscreenActivity2(FullscreenActivity instance) {
    // Only the Preferences field is set; FullscreenActivity receives no WordSearchManager.
    FullscreenActivity_MembersInjector.injectPreferences(instance, createWordSearchFeature());
    return instance;
  }

  /**
   * Collects the modules for the component; each setter rejects null with a NullPointerException
   * and returns the builder for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private WordSearchFeatureModule featureModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder featureModule(WordSearchFeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    /**
     * AppModule has no default because its constructor needs an Application, so build throws
     * IllegalStateException when it is missing; WordSearchFeatureModule has a no-argument
     * constructor and is created here if unset.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (featureModule == null) {
        this.featureModule = new WordSearchFeatureModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
