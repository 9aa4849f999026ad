package com.selvevan.grizzly.entity.auth

import ma.a_2
import ma.c_2

/**
 * hasEmail is non-null and is the only property this class holds.
 */
data class ExistingEmailEntity(@a_2
@c_2("hasEmail")
val hasEmail: Boolean)
