/*
 * Request body pairing a float weight with a reward_sig string, serialized under the JSON keys
 * weight and reward_sig, and built on BaseInfoEntity like TypeSEntity.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class WeightSEntity extends BaseInfoEntity {

    /**
     * Being a primitive float, weight can never be null, so it is always written.
     */
    @Expose
    @SerializedName("weight")
    private float mWeight;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public WeightSEntity(float weight, String rewardSig) {
        this.mWeight = weight;
        this.mRewardSig = rewardSig;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setRewardSig(String rewardSig) {
        this.mRewardSig = rewardSig;
    }

    public void setWeight(float weight) {
        this.mWeight = weight;
    }
}
