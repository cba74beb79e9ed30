/*
 * Factory contract that builds a concrete ad from an AresAdModel and Context.
 */
package com.teldetro.admanager

import android.content.Context

abstract class GenericAdFactory<L: AbstractAd<AdEventListener>> {

    abstract fun buildAd(aresAdModel: AresAdModel, context: Context, testDeviceId : String = "") : L

}
