package com.teldetro.ares.landing

/**
 * Mirrors the JSON below. success is var so it can change after parsing.
 */
data class RateUs(var success: Boolean,
                  val expire_date: String)
//{
//  "success": true,
//  "expire_date": "string"
//}
