package callback

/**
 * The answer to one report of the attribution SDK: the server's [onSuccess] data with the show it
 * matched (empty when none), or [onFailure] with why the report did not go through.
 */
interface ReopenReportCallback {

    fun onSuccess(data: String, shortsId: String)

    fun onFailure(msg: String?)
}
