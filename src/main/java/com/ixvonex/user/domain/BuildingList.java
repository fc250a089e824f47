/*
 * Wraps a list of buildings, each only an id and a name.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class BuildingList {
    public List<Building> buildings;

    public class Building {
        public String _id;
        public String name;
    }
}
