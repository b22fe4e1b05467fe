package statistic

import android.os.Bundle
import com.cyrira.androidplayer.manager.event.EventManager

/**
 * Revenue for attribution. There is no attribution service: the amount goes to the analytics log.
 */
object StatisticAppUtil {

    fun updatePurchaseAmount(currencyCode: String, amount: String) {
        EventManager.logEvent("purchase_amount", Bundle().apply {
            putString("currency", currencyCode)
            putString("amount", amount)
        })
    }
}
