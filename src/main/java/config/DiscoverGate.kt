package config

/** The remote switch that stops fetching the Discover modules ahead; off (not blocked) by default. */
object DiscoverGate : ConfigHolder<Boolean>({ false }) {

    fun isBlocked(): Boolean = value()
}
