/*
 * The user's current point balance. It is an int, so it reads 0 when absent.
 */
package com.beltevio.jflm.bean;

public class MyIntegralBean extends Basebean {
    private int point;

    public int getPoint() {
        return point;
    }
}
