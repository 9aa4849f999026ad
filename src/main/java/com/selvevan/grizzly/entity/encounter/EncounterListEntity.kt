package com.selvevan.grizzly.entity.encounter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of users. A grid's first page also tells how many users match in all, how many use the
 * app around, and the signed-in user's new visitors and unread messages for his own cell.
 */
class EncounterListEntity(
        @Expose
        @SerializedName("encounters")
        val encounterList: List<EncounterUserEntity> = emptyList(),
        @SerializedName("total_count") val totalCount: Int = 0,
        @SerializedName("total_users") val totalUsers: Int = 0,
        @SerializedName("new_count") val newCount: Int = 0,
        @SerializedName("unread_count") val unreadCount: Int = 0
)
