/*
 * Gson request body carrying package_name, sku and purchase_token; each nullable property maps its
 * camelCase Kotlin name to a snake_case key.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PremiumSEntity(
        @Expose
        @SerializedName("package_name")
        var packageName: String?,
        @Expose
        @SerializedName("sku")
        var sku: String?,
        @Expose
        @SerializedName("purchase_token")
        var purchaseToken: String?
)
