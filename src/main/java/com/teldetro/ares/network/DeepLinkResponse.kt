/*
 * Carries a deep link type and the raw service response text through a Parcel, writing the enum's
 * name and then the string, and reading them back in that same order.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable
import com.teldetro.referralsdk.model.Models.DEEP_LINK_TYPE

internal data class DeepLinkResponse(val deepLinkType: DEEP_LINK_TYPE, val serviceResponse: String): Parcelable {
    /**
     * Restores the enum by name, so an unrecognized name makes valueOf throw, and a null string
     * fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        DEEP_LINK_TYPE.valueOf(parcel.readString()!!),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkType.name)
        parcel.writeString(serviceResponse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkResponse> {
        override fun createFromParcel(parcel: Parcel): DeepLinkResponse {
            return DeepLinkResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkResponse?> {
            return arrayOfNulls(size)
        }
    }
}
