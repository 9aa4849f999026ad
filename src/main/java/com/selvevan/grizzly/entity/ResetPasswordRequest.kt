/*
 * Request body that pairs a "u" value with a token; both may be null.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(@Expose
@SerializedName("u")
val u: String?,
   @Expose
   @SerializedName("t")
   val token: String?)
