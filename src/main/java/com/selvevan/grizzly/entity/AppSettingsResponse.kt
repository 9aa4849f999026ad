/*
 * App settings mapped by Gson; gridTabs holds the GridTabType values for the grid, and every field
 * has a default, so the class can be built with no arguments.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppSettingsResponse(

    @Expose
    @SerializedName("shouldReview")
    val shouldReview: Boolean = false,

    @Expose
    @SerializedName("isGratedPhoto")
    val isGratedPhoto: Boolean = false,

    @Expose
    @SerializedName("firebaseDatabaseLogsInterval")
    val firebaseDatabaseLogsInterval: Int? = null,

    @Expose
    @SerializedName("gridTabs")
    val gridTabs: List<GridTabType>? = null,
)
