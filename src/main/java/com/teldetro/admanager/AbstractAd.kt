/*
 * Base for a provider ad unit, holding unit id and optional listener.
 */
package com.teldetro.admanager

abstract class AbstractAd<M: AdEventListener>(var unitId: String) {

    abstract fun getAresAdType() : AdType

    abstract fun getAdProviderType() : AdProvider

    abstract fun loadAresAd()

    var aresAdListener : M? = null

}
