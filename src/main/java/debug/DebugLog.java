/*
 * The tag is always "DebugLog": d("pos", 3, null) logs "pos [3, null]".
 */
package debug;

import android.util.Log;

import java.util.Arrays;

/** Debug log lines: a label followed by the values it names. */
public class DebugLog {
    public static void d(String label, Object... values) {
        Log.d("DebugLog", label + " " + Arrays.toString(values));
    }
}
