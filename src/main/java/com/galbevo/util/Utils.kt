/*
 * Reports whether the device currently has a network connection.
 */
package com.galbevo.util

import android.content.Context
import com.teldetro.ares.network.helper.isOnline

object Utils {
    fun isNetworkConnectionAvailable(context: Context) = context.isOnline()
}
