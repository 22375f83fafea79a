/*
 * Contract for a query over a start and end date and a channel, plus a dictionary fetch; answers
 * reach setTerminal and setDict, with no paging or failure callback.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TerminlBean;

public interface TerminlContact {
    interface IView extends BaseView {
        void setTerminal(TerminlBean bean);
        void setDict(DictBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void terminal(String start, String end, String channel);
        void dict();
    }
}
