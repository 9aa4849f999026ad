/*
 * Holds the signed-in user's cell state in observable fields, so bound views refresh when
 * setProfile or the counters change. The primary and secondary stat setters are aliases for the
 * new-visitor and unread-message counters, and clicks go to the listener.
 */
package app.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

/**
 * The signed-in user's own cell, first in a grid: his photo, his new visitors and his unread
 * messages. A tap opens his profile once it is loaded.
 */
public class MyProfileItem implements GridItem {

    public interface MyProfileItemListener {
        void onMyProfileClicked();
    }

    /**
     * The constructor's profile can be replaced through setProfile, and views bound to this field
     * pick up the change.
     */
    private final ObservableField<MyProfile> profile = new ObservableField<>();
    private final ObservableInt newCount = new ObservableInt();
    private final ObservableInt unreadCount = new ObservableInt();
    private final MyProfileItemListener listener;

    public MyProfileItem(MyProfile profile, MyProfileItemListener listener) {
        this.profile.set(profile);
        this.listener = listener;
    }

    public MyProfile getProfile() {
        return profile.get();
    }

    public void setProfile(MyProfile profile) {
        this.profile.set(profile);
    }

    public ObservableInt getNewCount() {
        return newCount;
    }

    public void setNewCount(int count) {
        newCount.set(count);
    }

    public ObservableInt getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int count) {
        unreadCount.set(count);
    }

    /**
     * Sets the same counter as setNewCount, under a name that suits any grid.
     */
    public void setPrimaryStat(int count) {
        setNewCount(count);
    }

    public void setSecondaryStat(int count) {
        setUnreadCount(count);
    }

    public void onClick() {
        listener.onMyProfileClicked();
    }
}
