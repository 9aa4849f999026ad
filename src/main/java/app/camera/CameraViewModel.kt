package app.camera

import app.binding.CameraBinding
import app.screens.BaseFragment

/**
 * The camera screen's presenter. CameraActivity drives the camera itself; the presenter only gives
 * it the shared screen behaviour.
 */
class CameraViewModel : BaseFragment<CameraBinding>()
