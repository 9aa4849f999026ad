/*
 * Wraps one verification status, which Gson reads from the photo key as a ProfileVerificationEnum.
 */
package com.selvevan.grizzly.entity.myprofile;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;

public class VerificationEntity {
    @SerializedName("photo")
    private ProfileVerificationEnum mStatus;

    /**
     * Converts a raw status string through ProfileVerificationEnum.get and stores whatever that
     * call returns.
     */
    public VerificationEntity(String status) {
        mStatus = ProfileVerificationEnum.get(status);
    }

    public ProfileVerificationEnum getStatus() {
        return mStatus;
    }

    public void setStatus(ProfileVerificationEnum status) {
        mStatus = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only the status; an unset status prints as "null" through string concatenation.
        return "VerificationEntity{" +
                "mStatus=" + mStatus +
                '}';
    }
}
