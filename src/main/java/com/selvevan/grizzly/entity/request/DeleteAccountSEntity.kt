/*
 * The constructor parameters are stored in read-only fields that Gson serializes. The feedback may
 * be null and is then left out by default.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.enums.DeleteReasonsEnum

/**
 * The reason goes out as its key, with the user's own words beside it.
 */
class DeleteAccountSEntity(reason: DeleteReasonsEnum, feedback: String?) {
    /**
     * Never null, because the constructor requires a non-null enum.
     */
    @Expose
    @SerializedName("reason")
    val reason: String = reason.key

    @Expose
    @SerializedName("feedback")
    val feedback: String? = feedback
}
