/*
 * Ad unit ID constants, named as test units, for Huawei and Google native ads.
 */
package com.teldetro.adskit.nativead.base

const val TEST_HUAWEI_NATIVE_UNIT_ID="testu7m3hc4gvm"
const val TEST_HUAWEI_NATIVE_VIDEO_UNIT_ID="testy63txaom86"
const val TEST_HUAWEI_NATIVE_SMALL_UNIT_ID="testb65czjivt9"
const val TEST_GOOGLE_NATIVE_UNIT_ID="ca-app-pub-3940256099942544/2247696110"
