/*
 * Ties each main navigation destination to a name and a tab view id from R.id. Lookups run in both
 * directions, by name or by tab id, and fall back to GRID when nothing matches.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.R;

public enum MainNavigationEnum {
    VISITORS("visitors", R.id.navigation_visitors),
    FAVORITES("favorites", R.id.navigation_favorites),
    GRID("grid", R.id.navigation_grid),
    CONVERSATIONS("conversations", R.id.navigation_notifications);

    private final String mName;
    private final int mTabId;

    MainNavigationEnum(String name, int tabId) {
        this.mName = name;
        this.mTabId = tabId;
    }

    /**
     * Matches the name ignoring case; null or an unknown name such as "settings" gives GRID.
     */
    public static MainNavigationEnum fromString(String name) {
        if (null != name) {
            for (MainNavigationEnum mainNavigationEnum : values()) {
                if (name.equalsIgnoreCase(mainNavigationEnum.mName)) {
                    return mainNavigationEnum;
                }
            }
        }
        return GRID;
    }

    /**
     * Compares tab ids exactly and returns the first match; an id outside the four gives GRID.
     */
    public static MainNavigationEnum fromTabId(int tabId) {
        for (MainNavigationEnum nav : values()) {
            if (tabId == nav.getTabId()) {
                return nav;
            }
        }
        return GRID;
    }

    public int getTabId() {
        return mTabId;
    }

    /**
     * Returning the lowercase name makes fromString(x.toString()) return x for each constant.
     */
    @Override
    public String toString() {
        return this.mName;
    }
}
