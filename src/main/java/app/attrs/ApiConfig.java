/*
 * Builds every address by concatenation when the class initialises, so all of them follow
 * BASE_URL. Setting the system property after the class has loaded changes nothing.
 */
package app.attrs;

/**
 * Server addresses and keys. Every address derives from one base, read once from the
 * "grizzly.server" system property (runs and tests point it at their own server); without it the
 * API host of the HTTP client is used.
 */
public class ApiConfig {
    public static final String BASE_URL = System.getProperty("grizzly.server", "https://api-v3.example");
    public static final String WEB_URL = BASE_URL + "/photo-terms";
    public static final String TERMS_URL = BASE_URL + "/terms";
    /**
     * An alias of TERMS_URL holding the same string, not a separate page.
     */
    public static final String TERMS_OF_SERVICE_URL = TERMS_URL;
    public static final String PRIVACY_URL = BASE_URL + "/privacy";
    public static final String COMMUNITY_URL = BASE_URL + "/community";
    public static final String SAFETY_URL = BASE_URL + "/safety";
    public static final String HELP_URL = BASE_URL + "/help";
    public static final String QUESTIONS_URL = BASE_URL + "/faq";
    public static final String PHOTO_INFO_URL = BASE_URL + "/photo-info";
    public static final String PHOTO_POLICY_URL = BASE_URL + "/photo-policy";
    public static final String VERIFICATION_URL = BASE_URL + "/verification";
    public static final String FOLLOW_US_URL = BASE_URL + "/follow-us";
    public static final String FEEDBACK_URL = BASE_URL + "/feedback";
    public static final String FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";
    public static final String PLACES_API_KEY = "YOUR_PLACES_API_KEY";

    /** Default search distance: 60 miles for the mile scale, 96561 metres for the filters. */
    public static final int DEFAULT_DISTANCE = 60;
    /**
     * 60 miles × 1609.344 = 96560.64 metres, rounded to 96561; the two constants must change
     * together.
     */
    public static final int defaultDistance = 96561;
}
