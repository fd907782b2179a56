package br.com.peldafen.bibliasagrada.jfa.activity;

import app.di.AppComponent;
import app.di.AppComponentBuilder;
import app.di.AppModule;

public class MyApplication extends d.v.c_2 {
	AppComponent appComponent;

	public AppComponent getAppComponent() {
		return this.appComponent;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// If building the component fails, appComponent stays null and getAppComponent returns
		// null.
		try {
			AppModule appModule = new AppModule(this);
			AppComponentBuilder builder = AppComponentBuilder.builder();
			appComponent = builder.module(appModule).build();
		} catch (Exception e) {
		}

	}
}
