package com.selvevan.grizzly.entity.encounter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of users.
 */
class EncounterListEntity(
        @Expose
        @SerializedName("encounters")
        val encounterList: List<EncounterUserEntity> = emptyList()
)
