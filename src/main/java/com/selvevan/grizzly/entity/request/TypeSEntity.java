/*
 * Request body carrying a key taken from a TypeEnum and an optional reward_sig. Gson serializes it
 * through the TypeAdapter named in @JsonAdapter, not through the field annotations. That adapter
 * always emits key and adds reward_sig only when it is set.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.TypeAdapter;
import com.selvevan.grizzly.enums.TypeEnum;

import java.io.IOException;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.annotations.Expose;

@JsonAdapter(value = TypeSEntity.TypeSendEntityAdapter.class)
public class TypeSEntity extends BaseInfoEntity {

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("reward_sig")
    private String mRewardSig;

    public TypeSEntity(TypeEnum key, String rewardSig) {

        // A null key leaves mKey null, and the adapter then writes "key": null.
        if (null != key) {
            this.mKey = key.toString();
        }
        this.mRewardSig = rewardSig;
    }

    public String getKey() {
        return mKey;
    }

    public String getRewardSig() {
        return mRewardSig;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setRewardSig(String rewardSig) {
        this.mRewardSig = rewardSig;
    }

    public static class TypeSendEntityAdapter extends TypeAdapter<TypeSEntity> {

        @Override
        public TypeSEntity read(JsonReader in) throws IOException {
            return null;
        }

        @Override
        public void write(JsonWriter out, TypeSEntity entity) throws IOException {

            out.beginObject();
            // "key" is always written, even when null
            out.setSerializeNulls(true);
            out.name("key");
            out.value(entity.getKey());
            // Null writing is switched off again right after key, so only key is forced out.
            // reward_sig is handled by its own null check below.
            out.setSerializeNulls(false);

            // A null reward_sig is left out entirely rather than written as null, e.g.
            // {"key":"x"}.
            if (null != entity.getRewardSig()) {
                out.name("reward_sig");
                out.value(entity.getRewardSig());
            }
            out.endObject();
        }
    }
}
