package abtest

import com.cyrira.androidplayer.bean.configure.NotiPopupController
import config.ConfigHolder

/** The notification-popup test group from the remote config. */
object NotiPopupTestConfig : ConfigHolder<NotiPopupController>({ NotiPopupController() })
