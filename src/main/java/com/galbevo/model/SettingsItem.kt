/*
 * Mutable settings row; settingsType has no default, so every construction must supply it.
 */
package com.galbevo.model

import com.galbevo.util.SettingsType

data class SettingsItem(
    var settingsName: String = "",
    var settingsSelectedDesc: String = "",
    var pdfUrl: String = "",
    var settingsType: SettingsType
)
