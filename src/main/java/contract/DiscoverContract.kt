package contract

import com.cyrira.androidplayer.bean.discover.DiscoverModule

/** What the Discover page asks of its view model. */
sealed class DiscoverIntent {
    object LoadModules : DiscoverIntent()
    object LogAppOpenDay2 : DiscoverIntent()
}

/** The Discover page's state: the module list, or the failure's message. */
sealed class DiscoverState {
    class Success(val modules: List<DiscoverModule>?) : DiscoverState()
    class Error(val message: String?) : DiscoverState()
}
