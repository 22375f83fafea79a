/*
 * Contract for a paged query filtered by isInclude, organName and organNum, and a huaBo request
 * sending an organId with serialNos; query pages reach setQueIns, huaBo answers sethuaBo, failed
 * queries loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.bean.QueInsBean;

public interface SelectInsContact {
    interface IView extends BaseView {
        void setQueIns(QueInsBean bean);
        void sethuaBo(NoDataBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void queIns(int isInclude, String organName, String organNum, int page, int pageSize);
        void huaBo(String organId, String serialNos);
    }
}
