/*
 * Holds one integer interval and ten boolean switches as an immutable value, with hand-written
 * Parcelable support so it can travel inside a Parcel. writeToParcel flattens every field into a
 * fixed sequence of ints, and the nested Creator reads that sequence back in the same order to
 * rebuild an equal instance, so both sides must list the fields in identical order.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable

data class AdEventSettings(
    val button_enable: Boolean,
    val button_interval: Int,
    val photo_selection_to_crop_page: Boolean,
    val crop_page_click_cross_to_back_photo_selection: Boolean,
    val crop_page_click_next_to_edit_page: Boolean,
    val edit_page_click_restart_popup_yes_no: Boolean,
    val edit_page_click_next_to_share_page: Boolean,
    val share_page_click_cross_to_back_edit_page: Boolean,
    val photo_selection_to_home_page: Boolean,
    val home_page_to_photo_selection_page: Boolean,
    val share_page_click_cross_to_back_photo_selection_page: Boolean
) : Parcelable {

    /**
     * Rebuilds an instance purely by position: the Parcel carries no field names, so reordering,
     * adding or removing a field on only one side shifts every later value into the wrong
     * property.
     */
    class Creator : Parcelable.Creator<AdEventSettings> {

        override fun createFromParcel(parcel: Parcel): AdEventSettings {
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel stores
            // for each boolean.
            val button_enable = parcel.readInt() != 0
            // The interval is carried as a raw int with no range check, so zero or negative values
            // come back unchanged.
            val button_interval = parcel.readInt()
            val photo_selection_to_crop_page = parcel.readInt() != 0
            val crop_page_click_cross_to_back_photo_selection = parcel.readInt() != 0
            val crop_page_click_next_to_edit_page = parcel.readInt() != 0
            val edit_page_click_restart_popup_yes_no = parcel.readInt() != 0
            val edit_page_click_next_to_share_page = parcel.readInt() != 0
            val share_page_click_cross_to_back_edit_page = parcel.readInt() != 0
            val photo_selection_to_home_page = parcel.readInt() != 0
            val home_page_to_photo_selection_page = parcel.readInt() != 0
            val share_page_click_cross_to_back_photo_selection_page = parcel.readInt() != 0

            return AdEventSettings(
                button_enable,
                button_interval,
                photo_selection_to_crop_page,
                crop_page_click_cross_to_back_photo_selection,
                crop_page_click_next_to_edit_page,
                edit_page_click_restart_popup_yes_no,
                edit_page_click_next_to_share_page,
                share_page_click_cross_to_back_edit_page,
                photo_selection_to_home_page,
                home_page_to_photo_selection_page,
                share_page_click_cross_to_back_photo_selection_page
            )
        }

        /**
         * Gives the Parcel machinery an empty, null-filled array of the requested length when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<AdEventSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdEventSettings> = Creator()
    }

    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes eleven ints, with each boolean as 1 or 0, and ignores flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (button_enable) 1 else 0)
        parcel.writeInt(button_interval)
        parcel.writeInt(if (photo_selection_to_crop_page) 1 else 0)
        parcel.writeInt(if (crop_page_click_cross_to_back_photo_selection) 1 else 0)
        parcel.writeInt(if (crop_page_click_next_to_edit_page) 1 else 0)
        parcel.writeInt(if (edit_page_click_restart_popup_yes_no) 1 else 0)
        parcel.writeInt(if (edit_page_click_next_to_share_page) 1 else 0)
        parcel.writeInt(if (share_page_click_cross_to_back_edit_page) 1 else 0)
        parcel.writeInt(if (photo_selection_to_home_page) 1 else 0)
        parcel.writeInt(if (home_page_to_photo_selection_page) 1 else 0)
        parcel.writeInt(if (share_page_click_cross_to_back_photo_selection_page) 1 else 0)
    }
}
