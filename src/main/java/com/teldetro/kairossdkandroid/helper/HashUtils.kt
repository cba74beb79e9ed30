/*
 * Hex-encodes MessageDigest hashes of strings, with each public function passing its algorithm
 * name to one private helper that digests and formats.
 */
package com.teldetro.kairossdkandroid.helper

import java.security.MessageDigest

object HashUtils {

    fun sha512(input: String): String {
        return hashString("SHA-512", input)
    }

    fun sha256(input: String): String {
        return hashString("SHA-256", input)
    }

    fun sha1(input: String): String {
        return hashString("SHA-1", input)
    }

    // Digests the UTF-8 bytes of the input and returns them as uppercase hex
    private fun hashString(type: String, input: String): String {
        val bytes = MessageDigest
            .getInstance(type)
            .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // Masking after the shift drops sign extension: byte 0xAB becomes -85, shr 4 gives -6,
            // and 0x0f yields 10 ('A'); low nibble 11 gives 'B'.
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
            result.append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }
}
