/*
 * The id list is sent under "photo_ids". It stays null until set, and by default Gson then leaves
 * the key out.
 */
package com.selvevan.grizzly.entity.photo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The private photos to delete; the answer names the ones deleted.
 */
class DeletePrivatePhotosEntity {
    @Expose
    @SerializedName("photo_ids")
    var photoId: List<Long>? = null
}
