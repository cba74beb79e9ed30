/*
 * Constant test banner ad unit ids for the Huawei and Google networks.
 */
package com.teldetro.adskit.banner.base

const val TEST_HUAWEI_BANNER_AD_UNIT_ID = "testw6vs28auh3"
const val TEST_GOOGLE_BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
