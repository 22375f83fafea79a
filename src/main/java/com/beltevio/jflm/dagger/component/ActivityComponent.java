/*
 * Declares a Dagger component that depends on `AppComponent` and installs `ActivityModule`, so
 * activities receive the bindings `AppComponent` exposes plus the module's bindings. Each inject
 * method fills the `@Inject` members of one activity type. An activity must call its overload
 * before using those fields, and a new activity needs its own method here.
 */
package com.beltevio.jflm.dagger.component;

import com.beltevio.jflm.activity.*;
import com.beltevio.jflm.dagger.module.ActivityModule;
import com.beltevio.jflm.dagger.scope.ActivityScope;

import dagger.Component;

/**
 * Bindings marked with `ActivityScope` are shared within one component instance, so each activity
 * built with a fresh component gets its own instances.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Dagger picks the overload by the argument's static type, so a subclass passed as its parent
     * type gets only the parent's members injected.
     */
    void inject(AddAdressActivity activity);

    void inject(AdressListActivity activity);

    void inject(BuyListActivity activity);

    void inject(CartActivity activity);

    void inject(CashierActivity activity);

    void inject(CityActivity activity);

    void inject(DateTerminalActivity activity);

    void inject(DirDetailActivity activity);

    void inject(DirMerActivity activity);

    void inject(DirMerDetailActivity activity);

    void inject(DirProfitActivity activity);

    void inject(DirShareActivity activity);

    void inject(EarningDetailActivity activity);

    void inject(EditPsdActivity activity);

    void inject(H5PayDemoActivity activity);

    void inject(HuaboActivity activity);

    void inject(IntegralActivity activity);

    void inject(IntegralBillActivity activity);

    void inject(ListActivity activity);

    void inject(LoginActivity activity);

    void inject(MyMessageActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(PayPsdActivity activity);

    void inject(ProfitActivity activity);

    void inject(ProductDetailActivity activity);

    void inject(SeletctInsActivity activity);

    void inject(ShareActivity activity);

    void inject(ShareDetailActivity activity);

    void inject(TerminalActivity activity);

    void inject(TerminalGuanActivity activity);

    void inject(TerminalSubActivity activity);

    void inject(TixianActivity activity);
}
