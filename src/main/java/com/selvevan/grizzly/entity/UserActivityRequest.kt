package com.selvevan.grizzly.entity

/**
 * Marks the signed-in user's session end (sent right before logout); the token names the user, so
 * the body is empty.
 */
class UserActivityRequest
