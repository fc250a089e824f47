/*
 * Plain data holder exposing a mutable public list of Location values, named schools.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class SchoolList{
    public List<Location> schools;
}
