/*
 * Contract for a paged query over a date range filtered by channel and type, plus a dictionary
 * fetch; pages reach setTer, the dictionary setDict, and failed page requests loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminalSubBean;

public interface TerminlSubContact {
    interface IView extends BaseView {
        void setTer(TerminalSubBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Here page and pageSize sit between end and channel.
         */
        void terminalSub(String start, String end, int page, int pageSize, String channel, String type);
        void dict();
    }
}
