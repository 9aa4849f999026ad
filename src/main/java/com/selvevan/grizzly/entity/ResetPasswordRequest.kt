package com.selvevan.grizzly.entity

import ma.a_2
import ma.c_2

/**
 * Both fields are nullable, so a request can be built with either value absent.
 */
data class ResetPasswordRequest(@a_2
@c_2("u")
val u: String?,
   @a_2
   @c_2("t")
   val token: String?)
