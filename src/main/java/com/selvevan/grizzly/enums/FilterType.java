/*
 * Plain enum without fields, passed as a flag that selects which stored filter is read and
 * written.
 */
package com.selvevan.grizzly.enums;

/** Which of the two stored filters a filter screen edits: the nearby grid's or the discover tab's. */
public enum FilterType {
    NEARBY, DISCOVER_TAB
}
