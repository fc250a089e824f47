/*
 * Wraps a list of Location entries; getAreas returns that same list, not a copy.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class AreaList {
    public List<Location> areas;

    public List<Location> getAreas() {
        return areas;
    }
}
