/*
 * Private photo access socket event pairing the isPrivate flag with sender and receiver ids.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.google.gson.annotations.SerializedName

data class GrantedAccessPrivatePhotosSocketModel(
    @SerializedName("data")
    val data: GrantedAccessPrivatePhotosDataSocketModel,
    @SerializedName("meta")
    val meta: GrantedAccessPrivatePhotosMetaSocketModel
)
