/*
 * Holds a description URL string and an integer first-order discount, with no behavior.
 */
package com.ixvonex.user.domain;

public class PreSubmit {
    public String desc_url;
    public int first_order_discount;
}
