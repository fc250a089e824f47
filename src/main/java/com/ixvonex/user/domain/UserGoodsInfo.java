/*
 * Lists goods with id, name, count and total; Goods is static, so it needs no enclosing instance.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class UserGoodsInfo {
    public List<Goods> goods;

    public static class Goods {
        public String goodid;
        public String name;
        public int num;
        public int total;
    }
}
