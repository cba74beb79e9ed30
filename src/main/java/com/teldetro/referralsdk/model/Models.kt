/*
 * Holds referral data types. DeepLinkResponse carries a DEEP_LINK_TYPE plus nullable strings
 * across a Parcel. It writes the enum by name and reads its five values back in the same order.
 */
package com.teldetro.referralsdk.model

import android.os.Parcel
import android.os.Parcelable

class Models {

    data class ReferralsApiCallModel(
        var adjust_id: String,
        var idfa: String,
        var gps_adid: String,
        var attributions: String
    )

    enum class DEEP_LINK_TYPE {
        ADJUST,
        ORGANIC;
    }

    data class DeepLinkResponse(
        val deepLinkType: DEEP_LINK_TYPE,
        val serviceResponse: String?,
        val adjust_id: String?,
        val gps_adid: String?,
        val attributions: String?
    ) : Parcelable {

        /**
         * The order of these writes must match the reads in createFromParcel. Writing the enum as
         * its name lets reading rebuild it with valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deepLinkType.name)
            parcel.writeString(serviceResponse)
            parcel.writeString(adjust_id)
            parcel.writeString(gps_adid)
            parcel.writeString(attributions)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeepLinkResponse> {
            override fun createFromParcel(parcel: Parcel): DeepLinkResponse {
                return DeepLinkResponse(
                    DEEP_LINK_TYPE.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an array of nulls of the requested size, for entries of this type to be
             * filled in.
             */
            override fun newArray(size: Int): Array<DeepLinkResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
