/*
 * Both public entry points and PhotoPicker's result handling go through load, which decodes on a
 * new background thread and posts the bitmap, with its source tag, to the main looper. Decoding
 * reads the content URI twice: first for the size only, then for the pixels at a power-of-two
 * sample size.
 */
package photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import java.io.InputStream;

/**
 * Decodes a picked or captured image off the main thread, scaled down to at most 2048 px a side,
 * and hands it back on the main thread (null when there is no image or it can't be read).
 */
public final class PhotoGalleryHandler {
    /**
     * A larger image comes out with its longer side above half of this and at most this; a smaller
     * one is left at full size.
     */
    private static final int MAX_SIDE = 2048;

    public interface Callback {
        void onLoaded(Bitmap bitmap, PhotoSourceEnum source);
    }

    private PhotoGalleryHandler() {
    }

    /**
     * Same work as loadBitmap; both tag the result as a gallery image.
     */
    public static void loadPhotoAsync(Uri uri, Callback callback) {
        load(uri, PhotoSourceEnum.GALLERY, callback);
    }

    public static void loadBitmap(Uri uri, Callback callback) {
        load(uri, PhotoSourceEnum.GALLERY, callback);
    }

    static void load(Uri uri, PhotoSourceEnum source, Callback callback) {
        // The Handler is built before the worker starts and is bound to the main looper, so the
        // callback runs on the main thread whichever thread called load.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // A null URI skips decoding but still reports, so the callback fires exactly once,
            // with null.
            Bitmap bitmap = uri == null ? null : decode(uri);
            main.post(() -> callback.onLoaded(bitmap, source));
        }).start();
    }

    private static Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = GrizzlyApplication.getAppContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. For 4000x3000, 4000/1 is above
            // 2048 and 4000/2 = 2000 is not, so inSampleSize is 2 and the bitmap is 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A second stream is opened because the bounds pass consumed the first one.
            try (InputStream in = GrizzlyApplication.getAppContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure to open or read the stream reports null instead of throwing on the
            // worker thread.
            return null;
        }
    }
}
