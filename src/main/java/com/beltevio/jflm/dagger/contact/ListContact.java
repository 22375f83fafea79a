/*
 * Contract for a paged terminal detail list filtered by activeStatus, channel and type, plus a
 * dictionary fetch; answers reach setTerminalDetail and setDict, failed list requests loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminalDetailBean;

public interface ListContact {
    interface IView extends BaseView {
        void setTerminalDetail(TerminalDetailBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void terminalDetail(String activeStatus, String channel, int type, int page, int pageSize);
        void dict();
    }
}
