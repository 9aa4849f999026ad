package com.selvevan.grizzly.entity

import ma.c_2

/**
 * Holds exactly one state object, and the property is declared non-null.
 */
data class PhotoVerificationStateWrapperResponse(@c_2("photo_verification")
val photoVerificationStatus: PhotoVerificationStateResponse)
