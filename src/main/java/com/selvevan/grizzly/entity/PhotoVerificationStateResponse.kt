/*
 * Gson model that holds whether photo verification is required and its current status, which may
 * be null.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class PhotoVerificationStateResponse(@SerializedName("photo_verification_required")
    val isRequired: Boolean,
                                          @SerializedName("status")
    val status: PhotoVerificationStatus?)
