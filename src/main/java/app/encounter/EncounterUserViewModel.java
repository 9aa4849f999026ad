/*
 * Wraps one EncounterUserEntity for a data-bound grid cell, exposing text and photo getters and
 * passing clicks, with the entity, to the listener.
 */
package app.encounter;

import androidx.databinding.BaseObservable;
import app.model.GridItem;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

/** One visitor's cell: his photo, name and age; a tap goes to the listener. */
public class EncounterUserViewModel extends BaseObservable implements GridItem {

    public interface Listener {
        void onVisitorClick(EncounterUserEntity encounter);
    }

    private final EncounterUserEntity entity;
    private final Listener listener;

    /** The width is the list's cell width; the cell's square frame sizes itself from it. */
    public EncounterUserViewModel(EncounterUserEntity entity, Listener listener, int width) {
        this.entity = entity;
        this.listener = listener;
    }

    public EncounterUserEntity getEntity() {
        return entity;
    }

    public String getAge() {
        // A missing age stays null instead of becoming the string "null".
        return entity.getAge() == null ? null : String.valueOf(entity.getAge());
    }

    public String getPhotoUrl() {
        return entity.getProfilePhotoUrl();
    }

    public void onClick() {
        listener.onVisitorClick(entity);
    }
}
