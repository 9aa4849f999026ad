/*
 * Turns a relationship status enum and an optional reward signature into a JSON body. The
 * constructor keeps the enum's key, except for UNSPECIFIED, which leaves the key null. The custom
 * adapter named by @JsonAdapter then writes the output by hand, so the field annotations do not
 * decide what reaches the JSON.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

import java.io.IOException;

@JsonAdapter(RelationshipStatusSEntity.RelationshipStatusSendEntityAdapter.class)
public class RelationshipStatusSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    /**
     * A null enum throws NullPointerException at equals. Example: UNSPECIFIED with signature s
     * yields {"key":null,"reward_sig":"s"}, and with a null signature it yields {"key":null}.
     */
    public RelationshipStatusSEntity(RelationshipStatusEnum relationshipStatusEnum, String rewardSig) {
        if (!relationshipStatusEnum.equals(RelationshipStatusEnum.UNSPECIFIED)) {
            mKey = relationshipStatusEnum.getKey();
        }

        mRewardSig = rewardSig;
    }

    public static class RelationshipStatusSendEntityAdapter extends TypeAdapter<RelationshipStatusSEntity> {

        @Override
        public RelationshipStatusSEntity read(JsonReader reader) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter writer, RelationshipStatusSEntity value) throws IOException {
            writer.beginObject();
            // the key is written even when null, the reward signature only when present
            writer.setSerializeNulls(true);
            writer.name("key");
            writer.value(value.getKey());
            // Switched off again right after the key, so that only the key entry gets the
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
