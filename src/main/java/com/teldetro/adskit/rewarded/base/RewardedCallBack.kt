/*
 * Extends Rewarded with a reward property that exposes the provider's own ad object.
 */
package com.teldetro.adskit.rewarded.base

interface RewardedCallBack<T>: Rewarded {

    var reward: T

}
