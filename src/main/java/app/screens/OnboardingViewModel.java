/*
 * Drives an onboarding flow that moves the user through a location page, a photo page and a
 * premium screen before opening the main screen. onStart reads whether the user has a photo from
 * the host activity's intent extras. detectPage then picks the starting page from location
 * permission, GPS state, photo presence and premium eligibility. onNextClicked shows the page held
 * in currentPage, and onContinue advances currentPage and shows the next page or leaves through
 * openMain. Pages are shown by replacing a fragment in the host's container, while premium and
 * main are separate activities.
 */
package app.screens;

import app.binding.OnboardingBinding;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.enums.OnboardingPageEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.CrashLogger;

import location.BiometricSupport;

import app.chat.gallery.PermissionFragment;
import app.chat.gallery.ClickableTextFragment;

public class OnboardingViewModel extends BaseFragment<OnboardingBinding> {

    /**
     * Stays null until detectPage or setCurrentPage assigns it, and while it is null onNextClicked
     * goes straight to the main screen.
     */
    private OnboardingPageEnum currentPage;

    /**
     * Defaults to false when the extra is absent, so the photo page is offered.
     */
    private boolean hasPhoto;
    private boolean isVerified;

    /**
     * Only keys present in the bundle overwrite the fields, and each stored value is cast to
     * Boolean, so these extras must carry booleans.
     */
    private void readArguments(Bundle b) {
        if (b.containsKey("has_photo")) {
            hasPhoto = (Boolean) b.get("has_photo");
        }

        if (b.containsKey("is_verified")) {
            isVerified = (Boolean) b.get("is_verified");
        }
    }

    /**
     * Leaves onboarding by opening the main screen, which also finishes the host activity.
     */
    private void finish() {
        openMain();
    }

    /**
     * Replaces the onboarding container with the permission page, tagged with its simple class
     * name; enter/exit animations are added only when continuing from a previous page.
     */
    private void showLocationPage(boolean continueLastPage) {
        PermissionFragment page = PermissionFragment.newInstance();
        FragmentTransaction tr = ((AppCompatActivity) requireActivity()).getSupportFragmentManager().beginTransaction();
        if (continueLastPage) {
            tr.setCustomAnimations(2130772020, 2130772022);
        }
        tr.replace(2131427864, page, PermissionFragment.class.getSimpleName());
        tr.commit();
    }

    /**
     * Same flow as showLocationPage for the clickable-text page: onContinue passes true and
     * onNextClicked passes false.
     */
    private void showPhotoPage(boolean continueLastPage) {
        ClickableTextFragment fragment = ClickableTextFragment.Companion.newInstance();
        FragmentTransaction transaction = ((AppCompatActivity) requireActivity()).getSupportFragmentManager().beginTransaction();
        if (continueLastPage) {
            transaction.setCustomAnimations(2130772020, 2130772022);
        }
        transaction.replace(2131427864, fragment, ClickableTextFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Starts the premium screen without finishing the host, so onboarding stays underneath and a
     * later onContinue on PREMIUM closes it.
     */
    private void openPremiumPage() {
        requireActivity().startActivity(PremiumActivity.createIntent(requireContext()));
    }

    public OnboardingPageEnum getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows the location page whenever location permission or GPS is missing. With both present, no
     * photo gives PHOTO. With a photo, PREMIUM is chosen only when eligible and the locale is
     * en_US; otherwise currentPage keeps its old value.
     */
    public void detectPage() {
        LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = false;
        // Any exception from the provider check leaves isGPSEnabled false, which routes the user
        // to LOCATION.
        try {
            isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            //do nothing...
        }
        if (BiometricSupport.hasLocationPermissions() && isGPSEnabled) {
            if (!hasPhoto) {
                currentPage = OnboardingPageEnum.PHOTO;
            } else {
                if (isEligibleForPremium() && isUsLocale(Locale.getDefault())) {
                    currentPage = OnboardingPageEnum.PREMIUM;
                }
            }
        } else {
            currentPage = OnboardingPageEnum.LOCATION;
        }
    }

    public boolean isRecentLogin() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -30);
        Date dateMinus30 = date.getTime();

        return CrashLogger.instance.getLastLoginDate().before(dateMinus30);
    }

    /**
     * Matches only language en with country US: en_US gives true, while en_GB, es_US and null give
     * false.
     */
    public boolean isUsLocale(Locale locale) {
        return locale != null && "US".equals(locale.getCountry())
                && "en".equals(locale.getLanguage());
    }

    /**
     * The null check must run first because isRecentLogin dereferences the last login date.
     */
    public boolean isEligibleForPremium() {
        return CrashLogger.instance.getLastLoginDate() != null && isRecentLogin();
    }

    public void setCurrentPage(OnboardingPageEnum page) {
        currentPage = page;
    }


    /**
     * Shows the page for currentPage without animations and does not advance currentPage.
     */
    public void onNextClicked() {
        if (currentPage != null) {
            switch (currentPage) {
                case LOCATION:
                    showLocationPage(false);
                    break;
                case PHOTO:
                    showPhotoPage(false);
                    break;
                case PREMIUM:
                    openPremiumPage();
                    break;
            }
        } else {
            openMain();
        }
    }

    /**
     * Example: on LOCATION with hasPhoto false, it moves to PHOTO and shows that page animated.
     * With hasPhoto true, the LOCATION case falls through into PHOTO, which opens premium only for
     * an eligible en_US user and otherwise finishes.
     */
    public void onContinue() {
        switch (currentPage) {
            case LOCATION: {
                if (!hasPhoto) {
                    currentPage = OnboardingPageEnum.PHOTO;
                    showPhotoPage(true);
                    break;
                }
            }
            case PHOTO: {
                if (isEligibleForPremium() && isUsLocale(Locale.getDefault())) {
                    currentPage = OnboardingPageEnum.PREMIUM;
                    openPremiumPage();
                } else {
                    finish();
                }
                break;
            }
            case PREMIUM: {
                finish();
                break;
            }
            default:
                finish();
        }
    }

    /**
     * Finishing the host after starting MainActivity keeps back navigation from returning to
     * onboarding.
     */
    public void openMain() {
        requireActivity().startActivity(MainActivity.createIntent(requireActivity()));
        requireActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Extras come from the activity intent, so a detectPage call made before onStart still
        // sees hasPhoto as false.
        Bundle b = requireActivity().getIntent().getExtras();
        if (b != null) {
            readArguments(b);
        }
    }

}
