/*
 * Wraps a list of ad events, a list of error strings and an attribution flag. The list gets a
 * presence flag, its size and each event, then the strings are written, then a presence flag and a
 * 0 or 1 for the boolean.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

internal data class GoogleDeepLink(
    val ad_events: List<GoogleAdEvents>? = null,
    val errors: List<String>? = null,
    val attributed: Boolean? = null
): Parcelable {
    /**
     * Each event is read inline from the same Parcel, so each GoogleAdEvents must consume exactly
     * what it wrote or every later field shifts.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val list = mutableListOf<GoogleAdEvents>()
            val listSize = parcel.readInt()
            (0 until listSize).forEach { _ ->
                list.add(
                    GoogleAdEvents.createFromParcel(parcel)
                )
            }
            list
        } else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(ad_events != null) {
            parcel.writeInt(1)
            parcel.writeInt(ad_events.size)
            for (adEvent in ad_events) {
                adEvent.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        // writeStringList records a null list distinctly, so createStringArrayList yields null
        // again on reading.
        parcel.writeStringList(errors)
        if(attributed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (attributed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleDeepLink> {
        override fun createFromParcel(parcel: Parcel): GoogleDeepLink {
            return GoogleDeepLink(parcel)
        }

        override fun newArray(size: Int): Array<GoogleDeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
