/*
 * Holds a CameraManager alongside three maps keyed by string, for extension characteristics,
 * output size lists and mode lists, plus a shared lock object.
 */
package camera.extension

import android.hardware.camera2.CameraExtensionCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size

/**
 * Cache for camera extension metadata.
 */
class CameraExtensionCache(
    private val cameraManager: CameraManager,
) {

    private val lock = Any()
    private val characteristicsCache =
        mutableMapOf<String, CameraExtensionCharacteristics>()
    private val sizesCache = mutableMapOf<String, List<Size>>()
    private val modesCache = mutableMapOf<String, List<Int>>()

    private companion object
}
