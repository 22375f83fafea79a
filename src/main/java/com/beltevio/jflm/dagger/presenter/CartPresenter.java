/*
 * Maps cart actions onto HttpApi calls: paged loading with a failure path to loadFail, a count
 * change answered with the changed item, and a batch delete of goods ids.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.CartContact;
import com.beltevio.jflm.req.GoodsIds;
import com.beltevio.jflm.req.ModifyCartNumReq;
import com.beltevio.jflm.req.PageSizeReq;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CartPresenter extends RxPresenter<CartContact.IView> implements CartContact.Presenter {
    @Inject
    public CartPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void cartData(int page, int pageSize) {
        // PageSizeReq receives page before pageSize, the same order as this method.
        call(mHttpApi.cartData(new PageSizeReq(page, pageSize)), bean -> mView.setCartData(bean), () -> mView.loadFail());
    }

    @Override
    public void modify(int quantity, int num, int goodsId) {
        // quantity, num and goodsId go into ModifyCartNumReq in the order given, and no failure
        // callback is passed here, unlike cartData.
        call(mHttpApi.modify(new ModifyCartNumReq(quantity, num, goodsId)), bean -> mView.setModify(bean));
    }

    @Override
    public void cartDelete(List<Integer> goodsIds) {
        // A copy: the screen clears its list on the next delete click.
        call(mHttpApi.cartDelete(new GoodsIds(new ArrayList<>(goodsIds))), bean -> mView.setDelete(bean));
    }
}
