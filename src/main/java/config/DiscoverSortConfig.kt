package config

/** The Discover hot row's order from the remote config: type "1" re-sorts it on the device. */
object DiscoverSortConfig : ConfigHolder<DiscoverSortConfig.Values>({ Values() }) {

    data class Values(val type: String = "")
}
