package com.selvevan.grizzly.messages.chat.api.models

import serialization.JsonKey

/**
 * Access change event holding the state plus sender and receiver ids.
 */
data class GrantedAccessPrivatePhotosSocketModel(
    @JsonKey("data")
    val data: GrantedAccessPrivatePhotosDataSocketModel,
    @JsonKey("meta")
    val meta: GrantedAccessPrivatePhotosMetaSocketModel
)
