/*
 * Declares the camera screen's binding, with the capture and switch buttons, the CameraX preview
 * surface and a CameraViewModel slot that a subclass fills.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import app.camera.CameraViewModel;

public abstract class CameraBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonCapture;
    @NonNull
    public final ImageButton buttonSwitchCamera;
    @NonNull
    public final PreviewView previewView;

    /**
     * This class never assigns the field; it stays null until a subclass stores a value.
     */
    protected CameraViewModel viewModel;

    /**
     * The two ImageButtons share a type, so passing them in the wrong order would compile and swap
     * the buttons' roles.
     */
    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton buttonCapture, ImageButton buttonSwitchCamera, PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCapture = buttonCapture;
        this.buttonSwitchCamera = buttonSwitchCamera;
        this.previewView = previewView;
    }
}
