package com.teldetro.desk360.helper

object Desk360CustomStyle {
    private const val MAX_BUTTON_TEXT = 25

    /**
     * A button's text, cut to MAX_BUTTON_TEXT characters with "..." when longer.
     */
    @JvmStatic
    fun setButtonText(length: Int, text: String?): String? =
        if (length > MAX_BUTTON_TEXT) text?.take(MAX_BUTTON_TEXT) + "..." else text
}
