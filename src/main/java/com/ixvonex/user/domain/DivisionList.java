/*
 * Holds division names as plain strings in one public list.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class DivisionList {
    public List<String> divisions;
}
