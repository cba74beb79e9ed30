/*
 * Converts a hexadecimal character array into bytes, two characters per byte, with toDigit
 * rejecting any non-hex character and reporting its index.
 */
package com.teldetro.kairossdkandroid.react

@Throws(Exception::class)
fun toDigit(ch: Char, index: Int): Int {
    val digit = Character.digit(ch, 16)
    if (digit == -1) {
        throw Exception("Illegal hexadecimal character $ch at index $index")
    }
    return digit
}

fun decodeHex(data: CharArray): ByteArray? {
    val len = data.size
    if (len and 0x01 != 0) {
        throw Exception("Odd number of characters.")
    }
    val out = ByteArray(len shr 1)

    // two characters form the hex value.
    var i = 0
    var j = 0
    while (j < len) {
        // High nibble first: for "a3", 'a' gives 10 shl 4 = 160, then or 3 makes 163.
        var f = toDigit(data[j], j) shl 4
        j++
        f = f or toDigit(data[j], j)
        j++
        out[i] = (f and 0xFF).toByte()
        i++
    }
    return out
}
