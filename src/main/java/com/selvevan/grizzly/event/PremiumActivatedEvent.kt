package com.selvevan.grizzly.event

/** Posted by the periodic premium check: the premium state should be read from the server again. */
class PremiumActivatedEvent
