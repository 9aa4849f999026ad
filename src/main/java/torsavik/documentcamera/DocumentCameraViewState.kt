package torsavik.documentcamera

/** The document camera has no state of its own. */
object DocumentCameraViewState
