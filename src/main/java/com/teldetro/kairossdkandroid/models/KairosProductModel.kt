/*
 * Immutable data-class product record; two records are equal when all five fields match.
 */
package com.teldetro.kairossdkandroid.models

data class KairosProductModel(
    val id: Int,
    val code: String,
    val type: Int,
    val duration: Int,
    val trialDays: Int
)
