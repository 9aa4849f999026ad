package events

/** Posted sticky with the app's store rating, which the grid's rating prompt shows in its title. */
class HttpLoggerDetailScreenKt(private val value: Double) {
    fun getValue(): Double = value
}
