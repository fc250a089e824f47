package com.ixvonex.user.domain.container;

import com.ixvonex.user.domain.GoodsList;
import com.ixvonex.user.domain.daogenerator.Goods;
import com.ixvonex.user.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家商品的容器类
 */
public class GoodsListContainer {
    /**
     * Goods are kept in the order they were added. Every index getter reads this list and throws
     * IndexOutOfBoundsException outside 0 to getLength()-1.
     */
    private List<Goods> goodsList;

    public GoodsListContainer() {
        this.goodsList = new ArrayList<>();
    }

    /**
     * 获取商品容器
     *
     * @return goodsList
     */
    public List<Goods> getGoodsList() {
        // Returns the live list, so changes made through it show up in every getter below.
        return goodsList;
    }

    /**
     * 给容器添加数据
     */
    public void addData(GoodsList javaBean) {
        // A null bean, or one with no goods, leaves the list unchanged. Otherwise goods are
        // appended, so repeated calls accumulate.
        if (javaBean == null || javaBean.goods.size() == 0) {
            AppLogger.debug("javabean is null!!!!");
            return;
        }
        goodsList.addAll(javaBean.goods);
    }

    /**
     * 根据数组下标获取商品的ID
     *
     * @param index 商品在数组中的ID
     * @return 商品的ID
     */
    public String getGoodsID(int index) {
        return goodsList.get(index).get_id();
    }

    /**
     * 根据数组下标获取商品的名称
     *
     * @param index 商品在数组中的ID
     * @return 商品名称
     */
    public String getGoodsName(int index) {
        return goodsList.get(index).getName();
    }

    /**
     * 根据数组下标获取商品的描述
     *
     * @param index 商品在数组中的ID
     * @return 商品描述
     */
    public String getGoodsDescription(int index) {
        return goodsList.get(index).getDescription();
    }

    /**
     * 根据数组下标获取商品的图片ID
     *
     * @param index 商品在数组中的ID
     * @return 图片ID
     */
    public String getGoodsimageId(int index) {
        return goodsList.get(index).getImage_id();
    }

    /**
     * 获取商品的价格
     *
     * @param index 商品在数组中的ID
     * @return 特价不大于零时为原价，否则为特价
     */
    public Integer getGoodsPrice(int index) {
        //判断特价的数值
        int specialPrice = getGoodsSpecialPrice(index);
        // A special price above zero wins: special 990 with original 1500 gives 990, and special 0
        // gives 1500. The special price is unboxed to int, so it must not be null.
        return specialPrice <= 0 ? goodsList.get(index).getOriginal_price() : goodsList.get(index).getSpecial_price();
    }

    /**
     * 获取商品的特价
     *
     * @param index 商品在数组中的ID
     * @return 特价
     */
    public Integer getGoodsSpecialPrice(int index) {
        return goodsList.get(index).getSpecial_price();
    }

    /**
     * 获取商品的原价
     *
     * @param index 商品在数组中的ID
     * @return 原价
     */
    public Integer getGoodsOriginalPrice(int index) {
        return goodsList.get(index).getOriginal_price();
    }

    /**
     * 根据数组下标获取商品购买数量限制
     *
     * @param index 商品在数组中的ID
     * @return 购买数量限制
     */
    public Integer getGoodsLimit(int index) {
        return goodsList.get(index).getLimit();
    }

    /**
     * 根据数组下标获取商品剩余库存
     *
     * @param index 商品在数组中的ID
     * @return 0 时没有库存
     */
    public int getGoodsStock(int index) {
        // Stock is unboxed to int here, so an entry with no stock must not reach this call.
        return goodsList.get(index).getStock();
    }

    /**
     * 获取数组中的数据作为javabean
     *
     * @param index 数据在数组中的ID
     * @return javabean
     */
    public Goods getGood(int index) {
        return goodsList.get(index);
    }

    public int getLength() {
        return goodsList.size();
    }
}
