/*
 * Gson model that carries the single hasEmail boolean from a JSON response.
 */
package com.selvevan.grizzly.entity.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExistingEmailEntity(@Expose
@SerializedName("hasEmail")
val hasEmail: Boolean)
