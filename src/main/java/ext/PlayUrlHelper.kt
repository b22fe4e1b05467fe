package ext

import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.strategy.source.StrategySource

object PlayUrlHelper {

    /** The address a source plays from. */
    fun getUrl(source: StrategySource): String? = (source as? DirectUrlSource)?.firstUrl()
}
