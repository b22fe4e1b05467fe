package foryou

/**
 * Whether the old ForYou page has been created; only that page would mark it, and it is not in the
 * app, so the ForYou preload always runs.
 */
object ForYouFragmentState {

    @Volatile
    private var created = false

    fun isCreated(): Boolean = created
}
