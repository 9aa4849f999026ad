/*
 * Turns a safer-sex practices enum and an optional reward signature into a JSON body. The
 * constructor keeps the enum's key unless it is UNSPECIFIED, which leaves it null. The adapter
 * named by @JsonAdapter then writes the output by hand, so the field annotations do not shape it.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;

import java.io.IOException;

@JsonAdapter(SaferSexPracticesSEntity.SaferSexPracticesSendEntityAdapter.class)
public class SaferSexPracticesSEntity extends BaseInfoEntity {

    /**
     * Named mKey in code but sent under the JSON key value, both in the annotation and in the
     * adapter.
     */
    @Expose
    @SerializedName("value")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    /**
     * A null enum throws NullPointerException at equals. Example: UNSPECIFIED with no signature
     * yields {"value":null}.
     */
    public SaferSexPracticesSEntity(SaferSexPracticesEnum saferSexPracticesEnum, String rewardSig) {
        if (!saferSexPracticesEnum.equals(SaferSexPracticesEnum.UNSPECIFIED)) {
            mKey = saferSexPracticesEnum.getKey();
        }

        mRewardSig = rewardSig;
    }

    public static class SaferSexPracticesSendEntityAdapter extends TypeAdapter<SaferSexPracticesSEntity> {

        @Override
        public SaferSexPracticesSEntity read(JsonReader reader) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter writer, SaferSexPracticesSEntity value) throws IOException {
            writer.beginObject();
            // the value is written even when null, the reward signature only when present
            writer.setSerializeNulls(true);
            writer.name("value");
            writer.value(value.getKey());
            // Switched off again right after the value, so that only that one entry gets the
            // null-writing behaviour.
            writer.setSerializeNulls(false);
            if(value.getRewardSig() != null) {
                writer.name("reward_sig");
                writer.value(value.getRewardSig());
            }
            writer.endObject();
        }
    }

    public String getKey() {
        return mKey;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setRewardSig(String mRewardSig) {
        this.mRewardSig = mRewardSig;
    }
}
