package chat.message

/**
 * Id shared by chat rows such as SectionHeader, SeenIndicator and NonPremium.
 */
interface Identifiable {
    val id: String
}
