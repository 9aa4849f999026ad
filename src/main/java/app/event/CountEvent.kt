package app.event

import java.math.BigDecimal

/** Posted sticky with the introductory discount (percent) that the grids advertise. */
class CountEvent(val count: BigDecimal)
