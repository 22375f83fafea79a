/*
 * Holds a nested dictionary response: named groups, each with code/description entries, and a
 * `select` flag on each entry. `select` is the only field any class here writes. Nothing in these
 * classes assigns the other fields, so they stay null or false until filled from outside.
 */
package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The dictionaries: groups by name ("dict_channel", "dict_mer_order",
 * "dict_terminal_manager_status"), each a list of code and description.
 */
public class DictBean extends Basebean {
    /**
     * Null until filled, so callers must check before iterating.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX implements Serializable {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String code;
            private String codeDesc;
            /**
             * Starts false. `setSelect` lets a screen mark an entry as chosen without another
             * request.
             */
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getCodeDesc() {
                return codeDesc;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
