package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * Socket payload giving the private-photo access state.
 */
data class GrantedAccessPrivatePhotosDataSocketModel(
    @JsonKey("isPrivate")
    val isPrivate: Boolean
)
