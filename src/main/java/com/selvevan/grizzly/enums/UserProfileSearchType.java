/*
 * Classifies a free-text search query and gives the server's key for each kind.
 */
package com.selvevan.grizzly.enums;

/**
 * What a user search query names: a member number, an e-mail address or a username. The server
 * gets the type's value beside the query.
 */
public enum UserProfileSearchType {
    ID("id"),
    EMAIL("email"),
    USERNAME("username");

    private final String mValue;

    UserProfileSearchType(String value) {
        mValue = value;
    }

    public static UserProfileSearchType getSearchTypeByQuery(String query) {
        // The whole string must be digits, so "12345" is ID but "12@3" is not. A query of that
        // second kind then falls through to the "@" test and becomes EMAIL.
        if (query.matches("\\d+")) {
            return ID;
        }
        return query.contains("@") ? EMAIL : USERNAME;
    }

    public static String getValueForType(UserProfileSearchType type) {
        return type.mValue;
    }
}
