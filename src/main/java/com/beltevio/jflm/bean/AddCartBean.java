/*
 * Body of the add-to-cart answer; it carries only the inherited message.
 */
package com.beltevio.jflm.bean;

public class AddCartBean extends Basebean {
}
