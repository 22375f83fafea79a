/*
 * Fragment-scoped graph that injects the three listed fragments; it takes the fragment instance
 * from FragmentModule and reaches app-wide bindings only through the getters AppComponent exposes.
 */
package com.beltevio.jflm.dagger.component;

import com.beltevio.jflm.dagger.module.FragmentModule;
import com.beltevio.jflm.dagger.scope.FragmentScope;
import com.beltevio.jflm.fragment.HomeFragment;
import com.beltevio.jflm.fragment.Page2Fragment;
import com.beltevio.jflm.fragment.PageFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(HomeFragment fragment);

    void inject(PageFragment fragment);

    void inject(Page2Fragment fragment);
}
