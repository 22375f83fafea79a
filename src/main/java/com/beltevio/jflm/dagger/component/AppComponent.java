/*
 * Singleton graph built from AppModule and HttpModule; its Context and HttpApi getters are what
 * let dependent components, such as the fragment one, reach those bindings.
 */
package com.beltevio.jflm.dagger.component;

import android.content.Context;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.dagger.module.AppModule;
import com.beltevio.jflm.dagger.module.HttpModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    Context getContext();

    HttpApi getHttpApi();
}
