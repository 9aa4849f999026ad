package com.selvevan.grizzly.entity.auth

import ma.a_2
import ma.c_2

/**
 * isVerify is a non-null Boolean, so it cannot represent an absent value.
 */
data class CheckVerifyEmailEntity(@a_2
@c_2("isVerify")
val isVerify: Boolean)
