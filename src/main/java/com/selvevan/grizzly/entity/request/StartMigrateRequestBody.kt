/*
 * Request body whose only field, an Int fixed at construction, is serialized under the key
 * "action".
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StartMigrateRequestBody(
        @Expose
        @SerializedName("action")
        val action: Int
)
