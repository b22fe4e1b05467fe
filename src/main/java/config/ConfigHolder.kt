package config

/**
 * Holds one remote-config value: the default that [default] builds until [update] delivers the
 * fetched one.
 */
open class ConfigHolder<T>(private val default: () -> T) {

    @Volatile
    private var current: T? = null

    fun value(): T = current ?: default()

    fun update(value: T?) {
        current = value
    }
}
