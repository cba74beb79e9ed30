package com.teldetro.ares.data.model

/**
 * Remote-config maintenance switch and the message to show while it is on.
 */
data class MaintenanceMode(val enabled: Boolean, val message: String)
