/*
 * Response body; sasUrl stays null when the answer has no "sas_url" key.
 */
package com.selvevan.grizzly.entity.photo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Where a new profile photo is uploaded: a pre-signed URL that takes the JPEG by PUT.
 */
class PhotoUploadEntity {
    @Expose
    @SerializedName("sas_url")
    var sasUrl: String? = null
}
