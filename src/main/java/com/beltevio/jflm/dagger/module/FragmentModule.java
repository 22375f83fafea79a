/*
 * Holds the Fragment given at construction and binds it as the FragmentScope Fragment of whichever
 * component installs this module.
 */
package com.beltevio.jflm.dagger.module;

import androidx.fragment.app.Fragment;

import com.beltevio.jflm.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    Fragment provideFragment() {
        return fragment;
    }
}
