/*
 * PhotoPicker's source dialog calls these hooks. A gallery tap fires all four gallery hooks in
 * turn and a cancel fires all three close hooks, so a screen overrides only the name it uses.
 * Every hook does nothing unless overridden.
 */
package photo;

/**
 * The choice made in the photo source dialog of {@link PhotoPicker}. Screens override the hooks
 * they use: a gallery pick (under any of its names), the camera, or the dialog closed unused.
 */
public interface PhotoActionCallback {
    default void onGallerySelected() {
    }

    default void onPickImage() {
    }

    default void onGalleryClick() {
    }

    default void onAddPhoto() {
    }

    /** Left alone, the picker opens CameraActivity itself and hands its photo to handleResult. */
    default void onCameraSelected() {
    }

    default void onRemovePhoto() {
    }

    default void onCancel() {
    }

    default void onCancelled() {
    }

    default void onDismissed() {
    }
}
