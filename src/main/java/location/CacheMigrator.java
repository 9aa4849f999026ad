/*
 * Moves legacy credentials from the "titanium" preferences into AppLockSettings and wipes the
 * app's data directory along the way. migrateLegacyPrefs runs the move only while the stored count
 * is 28 or below, then writes a larger count so that later calls skip it.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class CacheMigrator {
    private SharedPreferences preferences;
    private Context context;
    private AppLockSettings settings;

    public CacheMigrator(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE);
        settings = new AppLockSettings();
    }

    // Deletes everything in the app data directory except "libs".
    private void clearAppCache() {

        File cacheDir = context.getCacheDir();
        // Takes the parent of the cache directory, which is the app's data directory.
        File workingDir = new File(cacheDir.getParent());
        if (workingDir.exists()) {
            String[] list = workingDir.list();
            for (String s : list) {
                if (!s.equals("libs")) {
                    deleteRecursively(new File(workingDir, s));
                }
            }
        }
    }

    private boolean deleteRecursively(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                boolean success = true;
                for (int i = 0; i < children.length; i++) {
                    // The recursive call comes before &&, so every child is attempted even after
                    // one fails. A directory's contents are deleted, but the directory itself
                    // stays.
                    success = (deleteRecursively(new File(dir, children[i])) && success);
                }
                return success;
            } else {
                return dir.delete();
            }
        }
        return true;
    }


    public void migrateLegacyPrefs() {
        long timestampB = settings.getCountA();
        if (timestampB <= 28) {
            // Both fields are read before clearAppCache runs, so their values survive the wipe.
            String userField = preferences.getString("userField", null);
            String pwdField = preferences.getString("pwdField", null);
            clearAppCache();
            // Credentials are copied only when both are non-empty.
            if (userField != null && !userField.isEmpty() && pwdField != null && !pwdField.isEmpty()) {
                settings.setKeyH(userField);
                settings.setKeyG(pwdField);
            }

        }
        // Written on every call, so the next call finds a count above 28 and skips the migration.
        settings.setCountA(5010203);
    }
}
