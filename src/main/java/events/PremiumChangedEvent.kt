package events

/** Posted on the default EventBus when the account's premium status changes. */
class PremiumChangedEvent
