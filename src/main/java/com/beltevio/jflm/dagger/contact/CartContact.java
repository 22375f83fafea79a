/*
 * Contract for the cart screen: paged cart loading, changing one item's count, and deleting
 * several goods at once, each answered through its own view setter, while a failed cart load
 * reaches loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.NoDataBean;

import java.util.List;

public interface CartContact {
    interface IView extends BaseView {
        void setCartData(CartDataBean cartDataBean);

        void setModify(CartDataBean.ListBean item);

        void setDelete(NoDataBean noDataBean);

        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void cartData(int page, int pageSize);

        void modify(int quantity, int num, int goodsId);

        void cartDelete(List<Integer> goodsIds);
    }
}
