package abtest

import com.cyrira.androidplayer.bean.configure.BatchUnlockEpisodeTestController
import config.ConfigHolder

/** The batch-unlock test group from the remote config. */
object BatchUnlockTestConfig : ConfigHolder<BatchUnlockEpisodeTestController>({ BatchUnlockEpisodeTestController() })
