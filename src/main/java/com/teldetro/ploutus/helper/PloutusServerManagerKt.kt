/*
 * Top-level platform constant, exposed to Java as a static on PloutusServerManagerKt.
 */
@file:JvmName("PloutusServerManagerKt")

package com.teldetro.ploutus.helper

const val HMS                            = "huawei"
