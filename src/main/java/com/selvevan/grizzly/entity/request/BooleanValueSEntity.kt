/*
 * Request body that wraps a single boolean under the JSON key value.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BooleanValueSEntity(
        @Expose
        @SerializedName("value")
        var value: Boolean

)
