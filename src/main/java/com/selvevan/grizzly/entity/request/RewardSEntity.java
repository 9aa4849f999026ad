/*
 * Carries only a reward signature string, written by Gson as reward_sig, set in the constructor
 * and replaceable through the setter.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardSEntity {

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public RewardSEntity(String rewardSig) {
        mRewardSig = rewardSig;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setRewardSig(String mRewardSig) {
        this.mRewardSig = mRewardSig;
    }
}
