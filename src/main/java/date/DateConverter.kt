package date

import java.util.Date

/** The date that the app's day keys are counted in: the device's own clock and time zone. */
object DateConverter {

    fun convert(date: Date): Date = date
}
