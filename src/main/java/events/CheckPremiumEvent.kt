package events

/** Posted sticky to make the premium screens read the subscription status again. */
class CheckPremiumEvent
