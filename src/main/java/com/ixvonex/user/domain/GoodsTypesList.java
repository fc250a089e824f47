/*
 * Holds goods categories, each a type id and a type name.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class GoodsTypesList {
    public List<GoodsCategory> types;

    public class GoodsCategory {
        public String type_id;
        public String type_name;
    }
}
