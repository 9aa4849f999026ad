/*
 * Holds one non-null boolean under "value", so the key is always written, including when it is
 * false.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavoriteSEntity(
        @Expose
        @SerializedName("value")
        var favorite: Boolean
)
