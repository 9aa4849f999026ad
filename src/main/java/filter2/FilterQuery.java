/*
 * Pairs a filter key with a search filter as a value object with final fields, whose equality and
 * hash use both parts so queries can be compared or used as map keys; of() builds one around the
 * shared default filter.
 */
package filter2;

import filterkey.FilterKey;

public final class FilterQuery {

    @Override
    public String toString() {
        // Prints as key:filter, where the filter part is its short-key map form.
        return key + ":" + filter;
    }

    private final FilterKey key;
    private final SearchFilter filter;

    public FilterQuery(final FilterKey key, final SearchFilter filter) {
        this.key = key;
        this.filter = filter;
    }

    public static FilterQuery of(final FilterKey key) {
        return new FilterQuery(key, SearchFilter.DEFAULT);
    }

    public FilterKey getKey() {
        return key;
    }

    public boolean isDefaultFilter() {
        return filter.isDefault();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FilterQuery that = (FilterQuery) o;

        // Key and filter are dereferenced without null checks, so a query built with a null part
        // throws NullPointerException here.
        if (!key.equals(that.key)) return false;
        if (!filter.equals(that.filter)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + filter.hashCode();
        return result;
    }
}
