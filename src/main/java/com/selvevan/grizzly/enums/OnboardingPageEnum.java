/*
 * Lists three onboarding page kinds as plain constants with no attached data.
 */
package com.selvevan.grizzly.enums;

public enum OnboardingPageEnum {
    PHOTO,
    LOCATION,
    PREMIUM
}
