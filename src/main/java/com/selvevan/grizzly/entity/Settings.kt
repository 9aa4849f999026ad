package com.selvevan.grizzly.entity

import ma.c_2

/**
 * onlineInterval is null unless set, and no unit or range is enforced here.
 */
data class Settings(
        @c_2("online_interval")
        var onlineInterval: Int? = null)
