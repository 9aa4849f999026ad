package app.auth.domain.enums

/** What the server is reviewing: the selfie or the ID. */
enum class ReviewInProgressTypes { SELFIE, ID }
