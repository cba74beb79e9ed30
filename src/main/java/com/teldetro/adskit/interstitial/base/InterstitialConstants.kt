package com.teldetro.adskit.interstitial.base

/**
 *  Test ad unit id used for Google interstitials when no unit id is given
 */
const val TEST_GOOGLE_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"

/**
 *  No test ad unit id is set for Huawei interstitials
 */
const val TEST_HUAWEI_INTERSTITIAL_AD_UNIT_ID = ""
