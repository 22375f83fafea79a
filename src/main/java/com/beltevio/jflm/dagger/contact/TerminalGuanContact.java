/*
 * Contract with a single parameterless request, terminalGuan, whose answer reaches setTerminal; no
 * failure callback is declared.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.TerminalManagerBean;

public interface TerminalGuanContact {
    interface IView extends BaseView {
        void setTerminal(TerminalManagerBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void terminalGuan();
    }
}
