package com.teldetro.debug.hermes.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the debug screen shows of the app's push (Hermes) set-up.
 */
@Parcelize
data class HermesInfo(val deviceId: String = "", val pushToken: String = "") : Parcelable
