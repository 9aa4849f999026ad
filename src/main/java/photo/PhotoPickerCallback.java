package photo;

/** The photo source choice, as the edit profile screen receives it. */
public interface PhotoPickerCallback extends PhotoActionCallback {
}
