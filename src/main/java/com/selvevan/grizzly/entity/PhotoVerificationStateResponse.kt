package com.selvevan.grizzly.entity

import ma.c_2

/**
 * status may be null even when isRequired is set, so callers must handle a missing status.
 */
data class PhotoVerificationStateResponse(@c_2("photo_verification_required")
    val isRequired: Boolean,
                                          @c_2("status")
    val status: PhotoVerificationStatus?)
