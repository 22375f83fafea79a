/*
 * Contract for a paged record query bounded by start and end numbers, start and end times and an
 * organId; pages reach setHuoBo, failures loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.HuoBoRecordBean;

public interface Page2Contact {
    interface IView extends BaseView {
        void setHuoBo(HuoBoRecordBean bean);

        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * The end bounds come before organId and paging, the start bounds after them.
         */
        void huaBoRecord(String endNo, String endTime, String organId, int page, int pageSize, String startNo, String startTime);
    }
}
