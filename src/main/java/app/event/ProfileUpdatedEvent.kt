package app.event

/** Posted on the default EventBus when the signed-in user's profile changed, so the grids reload. */
class ProfileUpdatedEvent
