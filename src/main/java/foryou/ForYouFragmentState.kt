package foryou

/**
 * Whether the old ForYou page has been created; only that page would mark it, and it does not (nor
 * does the app show it), so the ForYou preload always runs.
 */
object ForYouFragmentState {

    @Volatile
    private var created = false

    fun isCreated(): Boolean = created
}
