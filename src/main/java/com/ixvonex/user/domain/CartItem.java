/*
 * Mutable holder for one cart line, with a no-arg constructor and a full one. Nothing checks the
 * values, so num and salePrice may be zero or negative, and id may be null.
 */
package com.ixvonex.user.domain;

/**
 * 购物车中的一项: goods id, count and the unit price in fen.
 */
public class CartItem {
    private String id;
    private int num;
    private int salePrice;

    public CartItem() {
    }

    public CartItem(String id, int num, int salePrice) {
        this.id = id;
        this.num = num;
        this.salePrice = salePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }
}
