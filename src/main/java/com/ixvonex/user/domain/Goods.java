/*
 * Adds three read-only fields to the stored goods entity; with no setters or constructor here,
 * they hold only values written into the fields directly and are null otherwise.
 */
package com.ixvonex.user.domain;

import java.util.List;

/**
 * 商品: the stored columns come from the greenDAO entity; brand, spec and the detail pictures
 * are only sent for the detail page.
 */
public class Goods extends com.ixvonex.user.domain.daogenerator.Goods {
    private String brand;
    private String spec;
    private List<String> detail;

    public String getBrand() {
        return brand;
    }

    public String getSpec() {
        return spec;
    }

    public List<String> getDetail() {
        return detail;
    }
}
