/*
 * Reads device facts from the platform on each call through one shared DeviceInfo, caching
 * nothing. It returns plain strings such as "tablet" or "wifi", or an empty string when a fact
 * can't be read.
 */
package location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The device facts that GuestActivityRequest sends with a guest's activity. */
public class HttpLoggerDetailViewModel {
    public static final DeviceInfo deviceInfo = new DeviceInfo();

    public static String getDeviceName(Context context) {
        // The context is not used: the name is the build's manufacturer and model joined by one
        // space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static class DeviceInfo {
        public String getDeviceType(Context context) {
            // A smallest width of 600 dp or more counts as a tablet, so rotating the device does
            // not change the answer.
            return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
        }

        public String getCarrierName(Context context) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null ? manager.getNetworkOperatorName() : "";
        }

        public String getAppInstallDate(Context context) {
            try {
                long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                // The first-install time is written as a day in the device's time zone, and a
                // failed package lookup gives an empty string.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(installed));
            } catch (Exception e) {
                return "";
            }
        }

        public String getNetworkType(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing active network or missing capabilities gives "none", and any transport
            // other than Wi-Fi is reported as "cellular".
            NetworkCapabilities capabilities = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
            if (capabilities == null) return "none";
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi" : "cellular";
        }
    }
}
