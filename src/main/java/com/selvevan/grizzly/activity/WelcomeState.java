/*
 * Three plain constants with no data; their ordinals follow declaration order: INITIAL 0, SIGN_IN
 * 1, SIGN_UP 2.
 */
package com.selvevan.grizzly.activity;

/**
 * What the welcome screen shows: the first choice, signing in, or creating an account.
 */
public enum WelcomeState {
    INITIAL, SIGN_IN, SIGN_UP
}
