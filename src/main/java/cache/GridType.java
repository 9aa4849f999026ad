/*
 * GridCache keys its caches by these and sends the lower-case name as the grid type, except for
 * FAVORITE and VISITOR.
 */
package cache;

/**
 * The user grids a tab or a profile pager reads from; the first four are the tabs the app settings
 * give besides nearby and discover (HOT shows HUNTED).
 */
public enum GridType {
    NEW, GLOBAL, HUNTED, FEATURED, FAVORITE, VISITOR, ALBUMS_RECEIVED, ALBUMS_UNLOCKED_FOR
}
