/*
 * Holds saved addresses with area, building, contact name and mobile; Address is a non-static
 * inner class, so each instance needs an enclosing AddressBook.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class AddressBook {
    public List<Address> addresses;

    public class Address {
        public String _id;
        public String area_id;
        public String area_name;
        public String building_id;
        public String building_name;
        public String address;
        public String last_used_time;
        public String name;
        public String mobile;
    }
}
