/*
 * Request body that wraps a single nullable string, serialized under the generic key "value".
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StringValueSEntity(
        @Expose
        @SerializedName("value")
        var value: String?
)
