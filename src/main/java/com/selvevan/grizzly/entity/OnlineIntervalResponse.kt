package com.selvevan.grizzly.entity

import ma.c_2

/**
 * success defaults to null, so a missing value stays distinct from false; settings starts as an
 * empty list.
 */
data class OnlineIntervalResponse(
        @c_2("success")
        var success: Boolean? = null,
        @c_2("settings")
        var settings: ArrayList<Settings> = arrayListOf())
