/*
 * A language's name and code, Parcelable so it can travel in Android bundles.
 */
package com.teldetro.ares.network

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ApplicationLanguage(val name: String, val code: String) : Parcelable
