package network

/**
 * The envelope of every backend reply: [code] [SUCCESS] carries [data], any other code is an error
 * described by [msg].
 */
data class ApiResponse<out T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    fun isSuccess() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
