/*
 * Holds a list of schedule entries, each a boxed Long array whose length the class does not fix.
 */
package com.ixvonex.user.domain;

import java.util.List;

public class PreorderSchedule {
    public List<Long[]> preorder_schedules;
}
