/*
 * Carries one saved phrase string, written by Gson under the JSON key phrase; it is set in the
 * constructor and replaceable through the setter.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedPhraseSEntity {

    @Expose
    @SerializedName("phrase")
    private String mSavedPhrase;

    public SavedPhraseSEntity(String savedPhrase) {
        mSavedPhrase = savedPhrase;
    }

    public String getSavedPhrase() {
        return mSavedPhrase;
    }

    public void setSavedPhrase(String mSavedPhrase) {
        this.mSavedPhrase = mSavedPhrase;
    }
}
