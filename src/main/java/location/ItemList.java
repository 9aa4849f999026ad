/*
 * ObservableArrayList notifies bound adapters of each change. setItems, update and setAll all
 * replace the contents, while addItems appends.
 */
package location;

import androidx.databinding.ObservableArrayList;

import java.util.Collection;

/** The observable item list of a bound RecyclerView: replaced or appended to as pages arrive. */
public class ItemList<T> extends ObservableArrayList<T> {
    /** Replaces the whole list. */
    public void setItems(Collection<? extends T> items) {
        // Clearing and then adding sends two notifications: a removal of the old range and an
        // insertion of the new one.
        clear();
        addAll(items);
    }

    public void update(Collection<? extends T> items) {
        setItems(items);
    }

    public void setAll(Collection<? extends T> items) {
        setItems(items);
    }

    /** Appends a page. */
    public void addItems(Collection<? extends T> items) {
        addAll(items);
    }
}
