/*
 * Wraps the verification state, which the JSON nests under a "photo_verification" key.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class PhotoVerificationStateWrapperResponse(@SerializedName("photo_verification")
val photoVerificationStatus: PhotoVerificationStateResponse)
