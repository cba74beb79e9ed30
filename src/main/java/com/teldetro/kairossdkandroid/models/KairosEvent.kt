/*
 * Pairs each event kind with an integer code; DO_NOT_SHOW, CANCELED and CLOSED use negative codes.
 */
package com.teldetro.kairossdkandroid.models

enum class KairosEvent(val value: Int) {

    CLOSE(1), ALERT(2), PURCHASE(10), PURCHASE_FAILED(11), RESTORE(12), RESTORE_FAILED(13), HIDE_LOADER(
        20
    ),
    SHOW_LOADER(21), ENVIRONMENT_STATE_CHANGED(40), DO_NOT_SHOW(-1), CANCELED(-2), CLOSED(-3);

    override fun toString(): String {
        // The code is printed as a Double, so PURCHASE prints "10.0", not "10".
        return "${value.toDouble()}"
    }
}
