/*
 * Labels a migration option as free or premium, and ties each label to a string resource for its
 * title.
 */
package com.selvevan.grizzly.messages.chat.api.models

import com.selvevan.grizzly.R
import com.google.gson.annotations.SerializedName

enum class OptionLabel(val titleResId: Int) {
    @SerializedName("free")
    FREE(R.string.global_free),

    @SerializedName("premium")
    PREMIUM(R.string.global_premium)
}
