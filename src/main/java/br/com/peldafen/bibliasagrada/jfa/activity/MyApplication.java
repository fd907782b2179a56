/*
 * Builds the Dagger component once at application start. If building throws, the exception is
 * swallowed and getAppComponent returns null.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import app.wordsearch.di.AppComponent;
import app.wordsearch.di.DaggerAppComponent;
import app.wordsearch.di.AppModule;

public class MyApplication extends androidx.multidex.MultiDexApplication {
	AppComponent appComponent;

	public AppComponent getAppComponent() {
		return this.appComponent;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			AppModule appModule = new AppModule(this);
			DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
			appComponent = builder.appModule(appModule).build();
		} catch (Exception e) {
		}

	}
}
