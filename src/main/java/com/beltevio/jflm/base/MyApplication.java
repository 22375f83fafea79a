/*
 * Holds the application context and the app-wide Dagger component. Both are set in onCreate,
 * before any screen starts, so BaseMvpActivity and BaseMvpFragment can build their components from
 * getAppComponent().
 */
package com.beltevio.jflm.base;

import android.app.Application;
import android.content.Context;

import com.beltevio.jflm.dagger.component.AppComponent;
import com.beltevio.jflm.dagger.component.DaggerAppComponent;
import com.beltevio.jflm.dagger.module.AppModule;

public class MyApplication extends Application {
    public static Context mContext;
    private static AppComponent sAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }
}
