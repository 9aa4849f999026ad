/*
 * Grid tab kinds, each tied to a string resource for its label, with Gson keys equal to the
 * lowercased names. getStringList joins enum names, for example "NEARBY,HOT", and getGridTabList
 * lowercases each piece, so that text reads back to the same list.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.R

enum class GridTabType(val stringRes: Int) {

    @SerializedName("nearby")
    NEARBY(R.string.nearby),

    @SerializedName("global")
    GLOBAL(R.string.everyone),

    @SerializedName("new")
    NEW(R.string.new_label),

    @SerializedName("hot")
    HOT(R.string.hot),

    @SerializedName("featured")
    FEATURED(R.string.featured),

    @SerializedName("discover")
    DISCOVER(R.string.discover);

    companion object {
        /**
         * Pieces are not trimmed, and unknown ones throw IllegalArgumentException: "nearby,hot"
         * gives [NEARBY, HOT], while "nearby, hot" and an empty string both throw.
         */
        fun getGridTabList(value: String): List<GridTabType> {
            return value.split(",").map {
                when (it.lowercase()) {
                    "nearby" -> NEARBY
                    "global" -> GLOBAL
                    "new" -> NEW
                    "hot" -> HOT
                    "featured" -> FEATURED
                    "discover" -> DISCOVER
                    else -> throw IllegalArgumentException()
                }
            }
        }

        fun getStringList(lists: List<GridTabType>): String {
            return lists.joinToString(",")
        }
    }

}
