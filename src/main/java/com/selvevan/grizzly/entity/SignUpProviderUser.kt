package com.selvevan.grizzly.entity

/** The account a social sign-in returned: its access token, which the server links to the profile. */
class SignUpProviderUser(val accessToken: String?)
