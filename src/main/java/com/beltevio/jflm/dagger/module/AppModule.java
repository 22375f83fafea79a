/*
 * Binds the application instance given at construction as the singleton Context, which
 * AppComponent then exposes to its dependent components.
 */
package com.beltevio.jflm.dagger.module;

import android.content.Context;

import com.beltevio.jflm.base.MyApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }
}
