/*
 * Named saved filter written by Gson: a name paired with FilterSettingsEntity settings, plus an id
 * that stays null with the two-argument constructor and is set by the three-argument one.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NamedFilterEntity {

    @Expose
    @SerializedName("id")
    var id: Long? = null

    @Expose
    @SerializedName("name")
    var name: String

    @Expose
    @SerializedName("value")
    var value: FilterSettingsEntity

    /**
     * Leaves id null, so findNamedFilterEntityById never matches this entry.
     */
    constructor(name: String, value: FilterSettingsEntity) {
        this.name = name
        this.value = value
    }

    constructor(id: Long, name: String, value: FilterSettingsEntity) {
        this.id = id
        this.name = name
        this.value = value
    }

}

/** The saved filter with this id among the user's filters, or null. */
fun findNamedFilterEntityById(id: Long, filters: List<NamedFilterEntity?>?): NamedFilterEntity? =
    filters?.firstOrNull { it?.id == id }
