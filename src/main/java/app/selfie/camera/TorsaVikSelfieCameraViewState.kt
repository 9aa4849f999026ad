/*
 * Immutable serializable state holding a SAS URL, a photo id and a guide-photo URL.
 */
package app.selfie.camera

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the class path, identifies this type in encoded data.
 */
@Serializable
@SerialName("com.selvevan.grizzly.auth.ui.screens.selfie_camera.TorsaVikSelfieCameraViewState")
data class TorsaVikSelfieCameraViewState(
    val sasUrl: String,
    val photoId: Int,
    val userGuidePhotoUrl: String,
)
