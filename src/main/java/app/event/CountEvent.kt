package app.event

import java.math.BigDecimal

/** Posted sticky with the introductory discount (percent) that the grids and the grid tabs advertise. */
class CountEvent(val count: BigDecimal)
