/*
 * Request body whose nullable enabled flag is serialized under the generic key "value"; it is a
 * BaseInfoEntity subclass.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmartPhotosEntity(
        @Expose
        @SerializedName("value")
        var enabled: Boolean?
): BaseInfoEntity()
