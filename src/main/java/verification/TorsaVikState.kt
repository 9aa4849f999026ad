/*
 * Turns server strings into the age-check status and the ID rejection reason through a
 * case-insensitive name match.
 */
package verification

import com.selvevan.grizzly.R

/** Where the user's age check stands, as the server's age-verification status names it. */
enum class TorsaVikState {
    AGE_ASSURANCE_REQUIRED, WAITING, SELFIE_REJECTED, ID_NEEDED, ID_UNDER_REVIEW, ID_REJECTED, VERIFIED;

    companion object {
        /**
         * An unknown or null status gives null, e.g. "verified" gives VERIFIED and "pending" gives
         * null.
         */
        fun of(status: String?) = entries.find { it.name.equals(status, true) }
    }
}

/** Why an ID was not accepted, with the text shown for it. */
enum class RejectionReasonType(val text: Int) {
    UNREADABLE(R.string.age_check_reason_unreadable),
    EXPIRED(R.string.age_check_reason_expired),
    UNDERAGE(R.string.age_check_reason_underage),
    OTHER(R.string.age_check_id_rejected_text);

    companion object {
        /**
         * An unknown or null reason falls back to OTHER, which shows the general rejection text.
         */
        fun of(reason: String?) = entries.find { it.name.equals(reason, true) } ?: OTHER
    }
}
