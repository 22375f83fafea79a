package com.beltevio.jflm.bean;

import java.util.List;

/** A list of strings (the share image addresses). */
public class StrListBean extends Basebean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
