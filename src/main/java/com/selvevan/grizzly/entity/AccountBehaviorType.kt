/*
 * Gson maps the JSON strings "bad" and "good" to these two values.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

enum class AccountBehaviorType {
    @SerializedName("bad")
    BAD,

    @SerializedName("good")
    GOOD

}
