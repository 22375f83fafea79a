/*
 * Holds the Activity given at construction and binds it as the ActivityScope Activity, so classes
 * in a graph installing this module can have it injected.
 */
package com.beltevio.jflm.dagger.module;

import android.app.Activity;

import com.beltevio.jflm.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }
}
