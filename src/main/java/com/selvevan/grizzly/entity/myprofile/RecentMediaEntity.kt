package com.selvevan.grizzly.entity.myprofile

import ma.a_2
import ma.c_2

/**
 * Property sentDate maps to key "sentAt", so a rename on either side must keep this pairing.
 */
class RecentMediaEntity (
        @a_2
        @c_2("id")
        val id: Long,
        @a_2
        @c_2("sentAt")
        val sentDate: String,
        @a_2
        @c_2("type")
        val type: String,
        @a_2
        @c_2("url")
        val url: String

)
