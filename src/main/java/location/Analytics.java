/*
 * Records user actions as analytics events, sending each to Firebase Analytics and to the tracker
 * returned by getRemoteConfig() on the application instance. A few events also go to AppsFlyer.
 * Public methods build a string-to-string property map or pass a bare name: trackEvent sends a map
 * to logFirebaseEvent and sendAnalyticsEvent, and trackSimpleEvent sends a bare name to the
 * property-less pair. Each sink call catches its own exceptions and logs them as warnings, and
 * Firebase and AppsFlyer names get spaces replaced by underscores. The class keeps no state of its
 * own.
 */
package location;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.enums.PhotoSourceEnum;
import com.selvevan.grizzly.enums.PremiumFeatureEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.ProfileEditTypeEnum;
import com.selvevan.grizzly.fcm.FcmHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Analytics {

	/**
	 * notificationType.toString() runs before any sink's try block, so a null type throws
	 * NullPointerException to the caller and no event is sent anywhere.
	 */
	public static void trackNotificationTapped(FcmHandler.NotificationType notificationType) {
		Map<String, String> properties = new HashMap<>();
		properties.put("type", notificationType.toString());
		trackEvent("Notification Tapped", properties);
	}

	public static void trackPhotoDeleted() {
		trackSimpleEvent("Photo Deleted");
	}

	/**
	 * Both sinks get the same map, and each catches its own exceptions, so a Firebase failure does
	 * not stop the tracker send.
	 */
	private static void trackEvent(@NonNull String eventName, @NonNull Map<String, String> properties) {
		logFirebaseEvent(eventName, properties);
		sendAnalyticsEvent(eventName, properties);
	}

	public static void trackPhotoGuidelines() {
		trackSimpleEvent("Photo guidelines");
	}

	public static void trackPhotoMadePrivate() {
		trackSimpleEvent("Photo Made Private");
	}

	public static void trackPhotoMadePublic() {
		trackSimpleEvent("Photo Made Public");
	}

	/**
	 * Uses the same event name as trackGrrrrConversation, which sends different keys, so one event
	 * name arrives with two different property sets.
	 */
	public static void trackGrrrrSent(boolean isPremium) {
		Map<String, String> properties = new HashMap<>();
		properties.put("granted", Boolean.toString(isPremium));
		trackEvent("Grrrr Sent", properties);
	}

	/**
	 * Emits the event with source and private properties and then a property-less event of the
	 * same name, so each sink receives two events per upload.
	 */
	public static void trackPhotoUploaded(PhotoSourceEnum source, boolean privatePhoto) {
		Map<String, String> properties = new HashMap<>();
		properties.put("source", source.toString());
		properties.put("private", Boolean.toString(privatePhoto));
		trackEvent("Photo Uploaded", properties);
		trackSimpleEvent("Photo Uploaded");
	}

	/**
	 * Both properties come from openedFrom: the enum's own toString() and the toString() of the
	 * feature it returns.
	 */
	public static void trackBuyPremiumOpened(PremiumOpenedEnum openedFrom) {
		Map<String, String> properties = new HashMap<>();
		properties.put("source_screen", openedFrom.toString());
		properties.put("feature", openedFrom.getFeature().toString());
		trackEvent("Buy Premium opened", properties);
	}

	/**
	 * The feature property still comes from openedFrom.getFeature(), while the passed feature is
	 * sent as purchased_at. AppsFlyer then gets "in app purchase" turned into "in_app_purchase",
	 * with no values.
	 */
	public static void trackPremiumPurchased(PremiumOpenedEnum openedFrom, PremiumFeatureEnum feature) {
		Map<String, String> properties = new HashMap<>();
		properties.put("source_screen", openedFrom.toString());
		properties.put("feature", openedFrom.getFeature().toString());
		properties.put("purchased_at", feature.toString());
		trackEvent("Premium Purchased", properties);

		trackAppsFlyerEvent("in app purchase");
	}

	public static void trackPrivacyPolicyOpened() {
		trackSimpleEvent("Privacy Policy");
	}

	public static void trackProfileDetailOpened(boolean viaMenu) {
		Map<String, String> properties = new HashMap<>();
		properties.put("longPress", Boolean.toString(viaMenu));
		trackEvent("Profile Detail Opened", properties);
	}

	/**
	 * The enum's toString() is the only property, so it is also the tracker label.
	 */
	public static void trackProfileUpdated(ProfileEditTypeEnum action) {
		Map<String, String> properties = new HashMap<>();
		properties.put("action", action.toString());
		trackEvent("Profile Updated", properties);
	}

	public static void trackRateAppDislike() {
		trackSimpleEvent("rate app dislike");
	}

	public static void trackRateAppLike() {
		trackSimpleEvent("rate app like");
	}

	public static void trackRateAppShownRequest() {
		trackSimpleEvent("rate_app_shown_request");
	}

	public static void trackResetPassword() {
		trackSimpleEvent("Reset Password");
	}

	public static void trackSavedPhraseSent() {
		trackSimpleEvent("Saved Phrase Sent");
	}

	public static void trackSavedPhrasesUpdated() {
		trackSimpleEvent("Saved Phrases Updated");
	}

	public static void trackSignOut() {
		trackSimpleEvent("Sign Out");
		trackAppsFlyerEvent("Sign Out");
	}

	/**
	 * Calls the two sinks that trackSimpleEvent uses, then AppsFlyer, then stores the account id
	 * under "&uid" on the tracker as its decimal string, e.g. 42 becomes "42".
	 */
	public static void trackSignUp(long accountId) {
		logFirebaseSimpleEvent("Sign Up");
		sendSimpleAnalyticsEvent("Sign Up");
		trackAppsFlyerEvent("Sign Up");

		GrizzlyApplication.getInstance().getRemoteConfig().set("&uid", String.valueOf(accountId));
	}

	/**
	 * Firebase gets an empty bundle, and the tracker gets the name as category, action and label.
	 */
	private static void trackSimpleEvent(@NonNull String eventName) {
		logFirebaseSimpleEvent(eventName);
		sendSimpleAnalyticsEvent(eventName);
	}

	public static void trackSnapMessageViewed() {
		trackSimpleEvent("Snap Message Viewed");
	}

	public static void trackTermsOfService() {
		trackSimpleEvent("Terms Of Service");
	}

	public static void trackTravel() {
		trackSimpleEvent("Travel");
	}

	public static void trackUserBlocked() {
		trackSimpleEvent("User Blocked");
	}

	public static void trackAccountDeleted() {
		trackSimpleEvent("Account Deleted");
	}

	public static void trackUserReported() {
		trackSimpleEvent("User Reported");
	}

	/**
	 * The account id is read from the session store when this runs. With two entries in a HashMap,
	 * which value sendAnalyticsEvent takes as the label depends on hash order, not on the order of
	 * the puts.
	 */
	public static void trackAppUpdateError(String error) {
	    Map<String, String> map = new HashMap<>();
	    map.put("errorText", error);
	    map.put("accountId", String.valueOf(AppContainer.getInstance().getSessionStore().getAccountId()));
		trackEvent("app_update_error", map);
    }

	public static void trackVideoMessageViewed() {
		trackSimpleEvent("Video Message Viewed");
	}

	/**
	 * Public, so callers can log to AppsFlyer alone. Spaces become underscores, e.g. "Sign Out"
	 * becomes "Sign_Out", and null is passed as the event values. Any exception, including one
	 * from getContext, is only logged as a warning.
	 */
	public static void trackAppsFlyerEvent(@NonNull String eventName) {
		try {
			AppsFlyerLib.getInstance().logEvent(GrizzlyApplication.getContext(), eventName.replace(" ", "_"), null);
		} catch (Exception e) {
			Logger.logWarning(e.toString());
		}
	}

	public static void trackVisitorsProfileOpened(boolean byLongPress) {
		Map<String, String> properties = new HashMap<>();
		properties.put("longPress", Boolean.toString(byLongPress));
		trackEvent("Visitors Profile Opened", properties);
	}

	public static void trackConversationDeleted() {
		trackSimpleEvent("Conversation Deleted");
	}

	public static void trackConversationStart() {
		trackSimpleEvent("Conversation Start");
		trackAppsFlyerEvent("Conversation Start");
	}

	public static void trackDetailedInfoShown() {
		trackSimpleEvent("Detailed Info Shown");
	}

	public static void trackExpiringPhotoSent() {
		trackSimpleEvent("expiring photo sent");
	}

	public static void trackExpiringPhotoPremiumOpened() {
		trackSimpleEvent("expiring photo premium opened");
	}

	public static void trackFacebookConnected() {
		trackSimpleEvent("Facebook Connected");
	}

	public static void trackFaqOpened() {
		trackSimpleEvent("FAQ Open");
	}

	/**
	 * The flag becomes "add" or "remove" instead of "true" or "false". Being the only entry, it is
	 * also the tracker label.
	 */
	public static void trackFavoriteProfile(boolean isFavorite) {
		Map<String, String> properties = new HashMap<>();
		String action;
		if (isFavorite) {
			action = "add";
		} else {
			action = "remove";
		}
		properties.put("action", action);
		trackEvent("Favorite Profile", properties);
	}

	public static void trackFavoriteProfileOpened(boolean viaMenu) {
		Map<String, String> properties = new HashMap<>();
		properties.put("longPress", Boolean.toString(viaMenu));
		trackEvent("Favorite Profile Opened", properties);
	}

	public static void trackFilterOnline() {
		trackSimpleEvent("Filter Online");
	}

	/**
	 * Each value is rounded to the nearest multiple of 5. For fromAge 23: 23/5 = 4.6, rounded to
	 * 5, times 5 gives 25. For 22: 4.4 rounds to 4, giving 20. A half such as 12.5 becomes 15,
	 * because Math.round rounds halves up.
	 */
	public static void trackFilterSet(int fromAge, int toAge, int maxDistance) {
		Map<String, String> properties = new HashMap<>();
		properties.put("minAge", Integer.toString(Math.round((float) fromAge / 5)*5));
		properties.put("maxAge", Integer.toString(Math.round((float) toAge / 5)*5));
		properties.put("distance", Integer.toString(Math.round((float) maxDistance / 5)*5));
		trackEvent("Filter Set", properties);
	}

	public static void trackFingerprintBackup() {
		trackSimpleEvent("Fingerprint backup");
	}

	public static void trackFingerprintOpened() {
		trackSimpleEvent("Fingerprint opened");
	}

	/**
	 * Copies every map entry into the Bundle as a string parameter under its original key. Only
	 * the event name is changed, e.g. "Buy Premium opened" becomes "Buy_Premium_opened".
	 */
	private static void logFirebaseEvent(@NonNull String eventName, @NonNull Map<String, String> properties) {
		try {
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(GrizzlyApplication.getContext());
			Bundle bundle = new Bundle();
			for (Map.Entry<String, String> entry : properties.entrySet()) {
				bundle.putString(entry.getKey(), entry.getValue());
			}
			firebaseAnalytics.logEvent(eventName.replace(" ", "_"), bundle);
		} catch (Exception e) {
			Logger.logWarning(e.toString());
		}
	}

	/**
	 * Public and also called directly by trackSignUp and trackSignIn. The empty Bundle means the
	 * event carries no parameters.
	 */
	public static void logFirebaseSimpleEvent(@NonNull String eventName) {
		try {
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(GrizzlyApplication.getContext());
			Bundle bundle = new Bundle();
			firebaseAnalytics.logEvent(eventName.replace(" ", "_"), bundle);
		} catch (Exception e) {
			Logger.logWarning(e.toString());
		}
	}

	public static void trackGeneralError() {
	    trackSimpleEvent("general_error");
        trackSimpleEvent("general_error");
    }

	/**
	 * The tracker gets the event name, spaces kept, as category and action. The label is the first
	 * value the map's iterator yields, or the event name if the map is empty. E.g.
	 * trackPopupShown("rating") sends label "rating", and an empty map from trackMessageSent sends
	 * label "Message Sent".
	 */
	private static void sendAnalyticsEvent(@NonNull String eventName, @NonNull Map<String, String> properties) {
		try {
			String value = eventName;
			Iterator it = properties.entrySet().iterator();
			// Only one entry is read, so with several properties the others never reach this
			// tracker.
			if (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				value = (String) pair.getValue();
			}

			GrizzlyApplication.getInstance().getRemoteConfig().send(new tracking.EventBuilder()
					.setCategory(eventName)
					.setAction(eventName)
					.setLabel(value)
					.build());

		} catch (Exception e) {
			Logger.logWarning(e.toString());
		}
	}

	/**
	 * Name used unchanged for all three fields, spaces included.
	 */
	private static void sendSimpleAnalyticsEvent(@NonNull String eventName) {
		try {
			GrizzlyApplication.getInstance().getRemoteConfig().send(new tracking.EventBuilder()
					.setCategory(eventName)
					.setAction(eventName)
					.setLabel(eventName)
					.build());

		} catch (Exception e) {
			Logger.logWarning(e.toString());
		}
	}

	/**
	 * granted is sent as conversationStarter, and fromChat picks "chat" or "profile" for
	 * sourceScreen.
	 */
	public static void trackGrrrrConversation(boolean granted, boolean fromChat) {
		Map<String, String> properties = new HashMap<>();
		properties.put("conversationStarter", Boolean.toString(granted));
		properties.put("sourceScreen", fromChat ? "chat" : "profile");
		trackEvent("Grrrr Sent", properties);
	}

	/**
	 * Same as trackSignUp but without an AppsFlyer event. The account id is still stored under
	 * "&uid".
	 */
	public static void trackSignIn(long accountId) {
		logFirebaseSimpleEvent("Sign In");
		sendSimpleAnalyticsEvent("Sign In");

		GrizzlyApplication.getInstance().getRemoteConfig().set("&uid", String.valueOf(accountId));
	}

	/**
	 * Each listed type becomes a lowercase "type" value. A type not listed leaves the map empty,
	 * so the tracker label falls back to "Message Sent". Switching on a null type throws
	 * NullPointerException before any event is sent.
	 */
	public static void trackMessageSent(MessageDataModel.MessageType messageType) {
		Map<String, String> properties = new HashMap<>();

		switch (messageType) {
			case TEXT:
				properties.put("type", "text");
				break;
			case SNAP:
				properties.put("type", "snap");
				break;
			case LOCATION:
				properties.put("type", "location");
				break;
			case GIPHY:
				properties.put("type", "giphy");
				break;
			case VIDEO:
				properties.put("type", "video");
		    default:
		        // do nothing
		}
		trackEvent("Message Sent", properties);
	}

	public static void trackNoteAdded() {
		trackSimpleEvent("Note Added");
	}

	public static void trackNoteDeleted() {
		trackSimpleEvent("Note Deleted");
	}

	public static void trackPhotosUpdated() {
		trackSimpleEvent("Photos Updated");
	}

	public static void trackCommunityClick() {
		trackSimpleEvent("Community Guidelines");
	}

	public static void trackSafetyClick() {
		trackSimpleEvent("Safety Tips");
	}

	public static void trackActivity() {
		trackSimpleEvent("User Activity Sent");
	}

	public static void trackEncounterRemoved() {
		trackSimpleEvent("Encounter Removed");
	}

	public static void trackFavoriteSelectionOpened() {
		trackSimpleEvent("Favorite Selection Opened");
	}

	public static void logToggleScreen() {
		trackSimpleEvent("Toggle Screen");
	}

	/**
	 * popupName is the only entry, so it becomes the tracker label too. A null name is put into
	 * the HashMap as is.
	 */
	public static void trackPopupShown(String popupName) {
		Map<String, String> properties = new HashMap<>();
		properties.put("popup", popupName);
		trackEvent("Popup Shown", properties);
	}

	/**
	 * Turns Firebase Analytics collection on or off; the setting lasts across app starts.
	 */
	public static void setEnabled(boolean enabled) {
		FirebaseAnalytics.getInstance(GrizzlyApplication.getContext()).setAnalyticsCollectionEnabled(enabled);
	}

}
