package com.selvevan.grizzly.entity

import ma.c_2

/**
 * There are five states, so any exhaustive when over this enum must list all of them or add an
 * else branch.
 */
enum class PhotoVerificationStatus {
    @c_2("verified")
    VERIFIED,

    @c_2("approved_discreet")
    APPROVED_DISCREET,

    @c_2("approved_wr_gesture")
    APPROVED_WR_GESTURE,

    @c_2("waiting")
    WAITING,

    @c_2("rejected")
    REJECTED
}
