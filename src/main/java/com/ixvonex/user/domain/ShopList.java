/*
 * Holds the data for a shop listing: the shops themselves, ads and acts. Each shop carries fees, a
 * trigger price, opening hours, an open flag, status, pre-order availability and featured
 * categories and items, whose prices are kept as integers. All nested types are non-static inner
 * classes, so they need a ShopList instance.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class ShopList {
    public List<Shops> shops;
    public List<Ads> ads;
    public List<Acts> acts;

    public class Shops {
        public String _id;
        public String name;
        public String image_id;
        public int send_fees;
        public int triger_price;
        public String description;
        public OpenTime open_time;
        public boolean isopen;
        public String bulletin_message;
        public String status;
        public boolean pre_order_available;
        public List<FeaturedCategories> featured_categories;
        public List<FeaturedItems> featured_items;
    }

    /**
     * Begin and end are strings, so any comparison with a clock time needs parsing first.
     */
    public class OpenTime {
        public String begin;
        public String end;
    }

    public class FeaturedCategories {
        public String _id;
        public String name;
    }

    public class FeaturedItems {
        public String _id;
        public String name;
        public String pic_url;
        public String description;
        public int original_price;
        public int sale_price;
        public int special_price;
        public int limit;
        public int stock;
    }

    /**
     * Ads and Acts share the same four fields but are distinct types, so one cannot be passed
     * where the other is expected.
     */
    public class Ads {
        public String _id;
        public String type;
        public String image_id;
        public String data;
    }

    public class Acts {
        public String _id;
        public String type;
        public String image_id;
        public String data;
    }
}
