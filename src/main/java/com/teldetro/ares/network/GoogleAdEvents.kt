/*
 * Holds one ad event's fields, all optional, and flattens them into a Parcel so the event can
 * travel on its own or inside GoogleDeepLink's event list. Strings are written directly. Each
 * nullable Long is preceded by an int flag, 1 when present and 0 when null, and the value follows
 * only when present. The parcel constructor must read fields in exactly the order writeToParcel
 * wrote them, because a Parcel stores no field names.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

internal data class GoogleAdEvents(
    val ad_event_id: String? = null,
    val conversion_metric: String? = null,
    val interaction_type: String? = null,
    val campaign_type: String? = null,
    val campaign_id: Long? = null,
    val campaign_name: String? = null,
    val ad_type: String? = null,
    val external_customer_id: Long? = null,
    val location: Long? = null,
    val network_type: String? = null,
    val network_subtype: String? = null,
    val video_id: String? = null,
    val keyword: String? = null,
    val match_type: String? = null,
    val placement: String? = null,
    val ad_group_id: Long? = null,
    val creative_id: Long? = null,
    val timestamp: String? = null
): Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, matching the write order. A flag of 0 skips
     * readLong, so a null campaign_id consumes a single int and the next read is campaign_name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_event_id)
        parcel.writeString(conversion_metric)
        parcel.writeString(interaction_type)
        parcel.writeString(campaign_type)
        // The flag separates null from a real value, since a Long of 0 is itself a valid value and
        // could not mark absence.
        if (campaign_id != null) {
            parcel.writeInt(1)
            parcel.writeLong(campaign_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(campaign_name)
        parcel.writeString(ad_type)
        if (external_customer_id != null) {
            parcel.writeInt(1)
            parcel.writeLong(external_customer_id)
        } else {
            parcel.writeInt(0)
        }
        if (location != null) {
            parcel.writeInt(1)
            parcel.writeLong(location)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(network_type)
        parcel.writeString(network_subtype)
        parcel.writeString(video_id)
        parcel.writeString(keyword)
        parcel.writeString(match_type)
        parcel.writeString(placement)
        if (ad_group_id != null) {
            parcel.writeInt(1)
            parcel.writeLong(ad_group_id)
        } else {
            parcel.writeInt(0)
        }
        if (creative_id != null) {
            parcel.writeInt(1)
            parcel.writeLong(creative_id)
        } else {
            parcel.writeInt(0)
        }
        // Written last, so it is read last, after the creative_id flag and its optional value.
        parcel.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the field named CREATOR to rebuild instances, and GoogleDeepLink calls
     * createFromParcel directly for each list element.
     */
    companion object CREATOR : Parcelable.Creator<GoogleAdEvents> {
        override fun createFromParcel(parcel: Parcel): GoogleAdEvents {
            return GoogleAdEvents(parcel)
        }

        override fun newArray(size: Int): Array<GoogleAdEvents?> {
            return arrayOfNulls(size)
        }
    }
}
