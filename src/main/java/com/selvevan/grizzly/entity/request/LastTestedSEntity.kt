/*
 * Last-tested value sent as a nullable string. Gson serializes it through LastTestedAdapter, so a
 * null is still written explicitly.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(LastTestedAdapter::class)
class LastTestedSEntity(
        @Expose
        @SerializedName("value")
        var lastTested: String?
): BaseInfoEntity()
