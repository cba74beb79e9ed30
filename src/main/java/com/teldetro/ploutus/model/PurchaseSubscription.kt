/*
 * Wraps the purchase reply's subscriptions list, which defaults to empty rather than null.
 */
package com.teldetro.ploutus.model

import java.util.ArrayList

data class PurchaseSubscription(
        var subscriptions : ArrayList<PurchaseSubscriptionItem> = ArrayList()
)
