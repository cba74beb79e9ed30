package com.teldetro.adskit.rewarded.base

/**
 * Both fields are nullable because a Huawei reward callback may carry no reward, and Audience
 * Network's carries none.
 */
class RewardedItem(var amount: Int?, var name: String?)
