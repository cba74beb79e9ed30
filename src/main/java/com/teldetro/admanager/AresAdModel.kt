/*
 * Pairs an ad unit id with the provider that serves it.
 */
package com.teldetro.admanager

class AresAdModel(val unitId : String, val provider: AdProvider)
