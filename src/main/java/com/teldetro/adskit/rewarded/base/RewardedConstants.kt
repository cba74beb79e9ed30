/*
 * Ad unit ids for each provider's test rewarded ads, usable as the unitId of a wrapper.
 */
package com.teldetro.adskit.rewarded.base

const val TEST_GOOGLE_REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"

const val TEST_HUAWEI_REWARDED_AD_UNIT_ID = "testx9dtjwj8hp"
