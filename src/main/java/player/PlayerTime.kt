package player

object PlayerTime {

    /** Played milliseconds as whole seconds. */
    fun toSeconds(millis: Int): Int = millis / 1000
}
