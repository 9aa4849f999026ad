/*
 * Tags which list of encounters a cache entry belongs to, as a Serializable sealed hierarchy whose
 * cases can be matched exhaustively.
 */
package com.selvevan.grizzly.enums

import com.google.gson.annotations.SerializedName
import cache.GridType
import java.io.Serializable

sealed class EncountersCacheType : Serializable
{
    // The only case that carries data: global pages are told apart by their GridType, and as a
    // data class two instances with equal gridType are equal.
    data class GLOBAL_PAGE(
        @SerializedName(value = "gridType")
        val gridType : GridType
    ) : EncountersCacheType()

    object DISCOVER_TAB: EncountersCacheType()
    object GRID : EncountersCacheType()
    object GLOBAL : EncountersCacheType()
    object FAVORITE : EncountersCacheType()
    object HUNTED : EncountersCacheType()
    object NEW : EncountersCacheType()
    object FEATURED : EncountersCacheType()
    object VISITORS : EncountersCacheType()

    object ALBUMS_RECEIVED : EncountersCacheType()
    object ALBUMS_UNLOCKED_FOR : EncountersCacheType()
}
