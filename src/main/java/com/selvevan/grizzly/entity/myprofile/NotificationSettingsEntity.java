/*
 * Holds ten on/off notification preferences read from JSON keys and exposes them to data binding.
 * Each setter stores its flag and then calls notifyPropertyChanged with the matching generated BR
 * id, so bound views refresh; the event fires even when the value is unchanged. The copy
 * constructor and cloneInstance make a separate snapshot, and equals and hashCode cover all ten
 * flags, so a snapshot equals its source until one flag changes on either side.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.databinding.BaseObservable;

import com.selvevan.grizzly.BR;

import com.google.gson.annotations.SerializedName;

public class NotificationSettingsEntity extends BaseObservable {

    @SerializedName(value = "text")
    private boolean text;

    @SerializedName(value = "remote")
    private boolean remote;

    @SerializedName(value = "relationship")
    private boolean relationship;

    @SerializedName(value = "photo")
    private boolean photo;

    @SerializedName(value = "instagram")
    private boolean instagram;

    @SerializedName(value = "feeling")
    private boolean feeling;

    @SerializedName(value = "location")
    private boolean location;

    @SerializedName(value = "birthday")
    private boolean birthday;

    @SerializedName(value = "market")
    private boolean market;

    @SerializedName(value = "shoutout")
    private boolean shoutout;

    public NotificationSettingsEntity() {
    }

    /**
     * A null source leaves every flag at its default false, the same state the no-argument
     * constructor gives.
     */
    public NotificationSettingsEntity(NotificationSettingsEntity obj) {
        if (obj != null) {
            this.text = obj.isText();
            this.remote = obj.isRemote();
            this.relationship = obj.isRelationship();
            this.photo = obj.isPhoto();
            this.instagram = obj.isInstagram();
            this.feeling = obj.isFeeling();
            this.location = obj.isLocation();
            this.birthday = obj.isBirthday();
            this.market = obj.isMarket();
            this.shoutout = obj.isShoutout();
        }
    }

    /**
     * Returns a flag-by-flag copy as a separate object, so setting flags on the copy leaves this
     * instance unchanged.
     */
    public NotificationSettingsEntity cloneInstance() {
        return new NotificationSettingsEntity(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain one.
        if (o == null || getClass() != o.getClass()) return false;

        NotificationSettingsEntity that = (NotificationSettingsEntity) o;

        if (this.isFeeling() != that.isFeeling())
            return false;
        if (this.isLocation() != that.isLocation())
            return false;
        if (this.isInstagram() != that.isInstagram())
            return false;
        if (this.isPhoto() != that.isPhoto())
            return false;
        if (this.isRelationship() != that.isRelationship())
            return false;
        if (this.isRemote() != that.isRemote())
            return false;
        if (this.isText() != that.isText())
            return false;
        if (this.isBirthday() != that.isBirthday())
            return false;
        if (this.isMarket() != that.isMarket())
            return false;
        return this.isShoutout() == that.isShoutout();

    }

    @Override
    public int hashCode() {
        // Folds each flag as 0 or 1 with multiplier 31, in the same order equals checks them: all
        // false gives 0, only shoutout set gives 1, only market set gives 31.
        int result = this.isFeeling() ? 1 : 0;
        result = 31 * result + (this.isLocation() ? 1 : 0);
        result = 31 * result + (this.isInstagram() ? 1 : 0);
        result = 31 * result + (this.isPhoto() ? 1 : 0);
        result = 31 * result + (this.isRelationship() ? 1 : 0);
        result = 31 * result + (this.isRemote() ? 1 : 0);
        result = 31 * result + (this.isText() ? 1 : 0);
        result = 31 * result + (this.isBirthday() ? 1 : 0);
        result = 31 * result + (this.isMarket() ? 1 : 0);
        result = 31 * result + (this.isShoutout() ? 1 : 0);
        return result;
    }

    public boolean isBirthday() {
        return birthday;
    }

    public boolean isFeeling() {
        return feeling;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public boolean isLocation() {
        return location;
    }

    public boolean isMarket() {
        return market;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isRelationship() {
        return relationship;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isShoutout() {
        return shoutout;
    }

    public boolean isText() {
        return text;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
        // The BR id is the one generated for the property; notifying after the assignment lets
        // observers read the new value.
        this.notifyPropertyChanged(BR.birthday);
    }

    public void setFeeling(boolean feeling) {
        this.feeling = feeling;
        this.notifyPropertyChanged(BR.feeling);
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
        this.notifyPropertyChanged(BR.instagram);
    }

    public void setLocation(boolean location) {
        this.location = location;
        this.notifyPropertyChanged(BR.location);
    }

    public void setMarket(boolean market) {
        this.market = market;
        this.notifyPropertyChanged(BR.market);
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
        this.notifyPropertyChanged(BR.photo);
    }

    public void setRelationship(boolean relationship) {
        this.relationship = relationship;
        this.notifyPropertyChanged(BR.relationship);
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
        this.notifyPropertyChanged(BR.remote);
    }

    public void setShoutout(boolean shoutout) {
        this.shoutout = shoutout;
        this.notifyPropertyChanged(BR.shoutout);
    }

    public void setText(boolean text) {
        this.text = text;
        this.notifyPropertyChanged(BR.text);
    }
}
