/*
 * Wraps the detail object that Gson reads from the error key of an error response; getError
 * returns null when that key is absent.
 */
package com.selvevan.grizzly.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorEntity {

    //region FIELDS
    @Expose
    @SerializedName("error")
    private ErrorDetailEntity mError;

    //endregion

    //region GETTERS

    public ErrorDetailEntity getError() {
        return mError;
    }
    //endregion

    //region SETTERS
    public void setError(ErrorDetailEntity error) {
        mError = error;
    }
    //endregion

}
