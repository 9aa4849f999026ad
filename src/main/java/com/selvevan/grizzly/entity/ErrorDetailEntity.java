/*
 * Gson model for the detail object of an API error: the type, message, userId, reasonDeletion and
 * required_values keys land in the fields and are read back through getters. The type is kept as
 * the raw string and converted to ApiErrorEnum by getType on every call, so setType takes a String
 * while getType returns the enum.
 */
package com.selvevan.grizzly.entity;

import com.selvevan.grizzly.enums.ApiErrorEnum;
import com.selvevan.grizzly.enums.ReasonDeletion;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetailEntity {



    //region FIELDS
    @Expose
    @SerializedName("type")
    private String                    mType;
    @Expose
    @SerializedName("message")
    private String                    mMessage;
    @Expose
    @SerializedName("userId")
    private Integer                   userId;
    @Expose
    @SerializedName("reasonDeletion")
    private ReasonDeletion            reasonDeletion;
    @Expose
    @SerializedName("required_values")
    private ArrayList<String>         mRequiredValues;
    //endregion

    //region GETTERS
    public String getMessage() {
        return mMessage;
    }

    public ReasonDeletion getReasonDeletion() {
        return reasonDeletion;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this entity.
     */
    public ArrayList<String> getRequiredValues() {
        return mRequiredValues;
    }

    public ApiErrorEnum getType() {
        return ApiErrorEnum.fromString(mType);
    }

    public Integer getUserId() {
        return userId;
    }
    //endregion

    //region SETTERS
    public void setMessage(String message) {
        mMessage = message;
    }

    public void setReasonDeletion(ReasonDeletion reasonDeletion) {
        this.reasonDeletion = reasonDeletion;
    }

    public void setRequiredValues(ArrayList<String> requiredValues) {
        mRequiredValues = requiredValues;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    //endregion

    @Override
    public String toString() {
        // Prints mType as received rather than the ApiErrorEnum that getType would produce.
        return "ErrorDetailEntity{" +
                "mType='" + mType + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", userId=" + userId +
                ", reasonDeletion=" + reasonDeletion +
                ", mRequiredValues=" + mRequiredValues +
                '}';
    }
}
