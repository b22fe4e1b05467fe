package dev.decrypt.sdk.player

import androidx.annotation.Keep
import java.nio.ByteBuffer

/**
 * [result]：decryption result code
 * [data]：sample data
 */
data class DecryptResult(val result: Int, val data: ByteBuffer? = null) {

    /**
     * Kept through code shrinking even though it declares no members.
     */
    @Keep
    companion object
}
