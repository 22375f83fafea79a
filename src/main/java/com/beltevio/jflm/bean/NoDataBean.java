/*
 * The reply type for calls whose answer carries nothing beyond what `Basebean` holds.
 */
package com.beltevio.jflm.bean;

public class NoDataBean extends Basebean {
}
