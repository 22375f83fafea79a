/*
 * Loads one product's detail and adds a product to the cart, and each reply goes to its own view
 * setter. The two methods take the product id in different types: a String for detail and an int
 * for addCart.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.ProductDetailContact;
import com.beltevio.jflm.req.GoodsIdReq;
import com.beltevio.jflm.req.IdReq;

import javax.inject.Inject;

public class ProductDetailPresenter extends RxPresenter<ProductDetailContact.IView> implements ProductDetailContact.Presenter {
    @Inject
    public ProductDetailPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void detail(String id) {
        call(mHttpApi.goodsDetail(new IdReq(id)), bean -> mView.setDetail(bean));
    }

    @Override
    public void addCart(int goodsId) {
        call(mHttpApi.addCart(new GoodsIdReq(goodsId)), bean -> mView.setAddCart(bean));
    }
}
