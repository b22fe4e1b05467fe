/*
 * Gives a sign-in's result for its AuthType; a failure adds a code and message.
 */
package callback

import com.solrinix.aar.auth.base.AuthType

/** How a sign-in ended. */
interface AuthCallback {

    fun onAuthSuccess(authType: AuthType)

    fun onAuthFailed(authType: AuthType, errorCode: Int, errorMsg: String?)
}
