package abtest

import com.cyrira.androidplayer.bean.configure.ContinueWatchTestController
import com.cyrira.androidplayer.bean.configure.ImmersionBackTestController
import com.cyrira.androidplayer.bean.configure.NewUserRecommendTestController
import config.ConfigHolder

/** A/B test groups from the remote config; each starts as its controller's default. */
object ContinueWatchTestConfig : ConfigHolder<ContinueWatchTestController>({ ContinueWatchTestController() })

object ImmersionBackTestConfig : ConfigHolder<ImmersionBackTestController>({ ImmersionBackTestController() })

object NewUserRecommendTestConfig : ConfigHolder<NewUserRecommendTestController>({ NewUserRecommendTestController() })
