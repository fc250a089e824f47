/*
 * Wraps a public list of Goods entries with no behavior of its own.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class GoodsList {
    public List<Goods> goods;
}
