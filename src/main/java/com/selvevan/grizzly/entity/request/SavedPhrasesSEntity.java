/*
 * Carries a list of phrase strings, written as the JSON array phrases; the list passed to the
 * constructor is kept as it is, not copied.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedPhrasesSEntity {

    @Expose
    @SerializedName("phrases")
    private List<String> mSavedPhrases;

    public SavedPhrasesSEntity(List<String> savedPhrases) {
        mSavedPhrases = savedPhrases;
    }

    public List<String> getSavedPhrases() {
        return mSavedPhrases;
    }

    public void setSavedPhrases(List<String> mSavedPhrases) {
        this.mSavedPhrases = mSavedPhrases;
    }
}
