/*
 * Sends the display name along with the inherited device and location fields.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NameSEntity(
        @Expose
        @SerializedName("name")
        var name: String?
): BaseInfoEntity()
