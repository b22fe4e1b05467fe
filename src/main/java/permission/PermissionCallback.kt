package permission

/** The answer to a runtime permission request. */
interface PermissionCallback {

    /** The system is about to ask the user. */
    fun onRequest()

    /** All [permissions] are granted; [requestPermission] tells whether the user had to be asked. */
    fun onGranted(requestPermission: Boolean, permissions: List<String>)

    /** The user refused [permissions]. */
    fun onDenied(permissions: List<String>)
}
