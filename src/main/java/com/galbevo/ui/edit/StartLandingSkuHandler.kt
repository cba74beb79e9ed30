/*
 * A callback taking an SKU and an optional extra string; invoking it has no effect.
 */
package com.galbevo.ui.edit

object StartLandingSkuHandler: (String, String?) -> Unit {
    override fun invoke(sku: String, extra: String?) {
    }
}
