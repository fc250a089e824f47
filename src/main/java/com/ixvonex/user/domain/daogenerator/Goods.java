/*
 * Table-backed goods entity: a plain bean with a no-arg constructor, an all-fields constructor in
 * field order, and a getter and setter for each field. It is the superclass of
 * com.ixvonex.user.domain.Goods, which adds the detail-only fields.
 */
package com.ixvonex.user.domain.daogenerator;

/**
 * Entity mapped to table "GOODS". 商品表
 */
public class Goods {

    /**
     * id is the Long row key, separate from _id, the String identifier carried in the goods data;
     * nothing here sets one from the other.
     */
    private Long id;
    private String _id;
    private String name;
    private String status;
    private String description;
    private String image_id;
    /**
     * Prices, limit and stock are boxed Integers, so a missing value stays null; unboxing one of
     * them into an int throws NullPointerException when it is null.
     */
    private Integer original_price;
    private Integer sale_price;
    private Integer special_price;
    private Integer limit;
    private Integer stock;

    public Goods() {
    }

    /**
     * Arguments follow the field order; swapping two arguments of the same type, such as two of
     * the three price Integers, still compiles and silently stores them in the wrong fields.
     */
    public Goods(Long id, String _id, String name, String status, String description, String image_id, Integer original_price, Integer sale_price, Integer special_price, Integer limit, Integer stock) {
        this.id = id;
        this._id = _id;
        this.name = name;
        this.status = status;
        this.description = description;
        this.image_id = image_id;
        this.original_price = original_price;
        this.sale_price = sale_price;
        this.special_price = special_price;
        this.limit = limit;
        this.stock = stock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Integer getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(Integer original_price) {
        this.original_price = original_price;
    }

    public Integer getSale_price() {
        return sale_price;
    }

    public void setSale_price(Integer sale_price) {
        this.sale_price = sale_price;
    }

    public Integer getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(Integer special_price) {
        this.special_price = special_price;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

}
