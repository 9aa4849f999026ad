/*
 * Gson model that carries the single isVerify boolean from a JSON response.
 */
package com.selvevan.grizzly.entity.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckVerifyEmailEntity(@Expose
@SerializedName("isVerify")
val isVerify: Boolean)
