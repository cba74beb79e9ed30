/*
 * Holds an init result as two parts: a Meta block of flags, delays, date strings, tokens, language
 * entries and ad placement maps, and a Data block of two integers. It extends AresInitResponse, so
 * it can be passed wherever that type is expected. Nearly every Meta field is nullable, so readers
 * must handle missing values.
 */
package com.galbevo.model

import com.teldetro.ares.helper.AresInitResponse

/**
 * The generated equals, hashCode, copy and toString use only meta and data, and leave out any
 * state inherited from AresInitResponse.
 */
data class GalbevoInitResponse(
    val meta: Meta,
    val data: Data
) : AresInitResponse() {

    /**
     * Every property is a nullable var that defaults to null, except ad_placements, which is
     * non-null with no default, so building a Meta needs at least that argument. Dates stay raw
     * strings and nothing here parses or checks them. ad_placements maps an outer key to an inner
     * map of AdPlatform entries, and both the inner map and its values may be null.
     */
    data class Meta(
        var api_token: String? = null,
        var force_update: Boolean? = null,
        var soft_update: Boolean? = null,
        var current_subscription_expiration_date: String? = null,
        var current_subscription_expiry_date: String? = null,
        var update_link: String? = null,
        var clean_cache_date: String? = null,
        var clean_price_cache_date: String? = null,
        var show_ads: Boolean? = null,
        var rate_us_status: Boolean? = null,
        var show_landing_page: Boolean? = null,
        var show_landing_page_at_startup: Boolean? = null,
        var landing_page_close_button_delay: Int? = null,
        var landing_page_not_now_button_delay: Int? = null,
        var landing_page_show_first_page: Boolean? = null,
        var landing_page_show_line_over_price: Boolean? = null,
        var show_rate_popup_for_premium_gift: Boolean? = null,
        var is_show_landing_page_start: Boolean? = null,
        var premium_gift_days: Int? = null,
        var remarketing_premium_gift_days: Int? = null,
        var lang_file_updated_date: String? = null,
        var updated_static_keys: Map<String, String>? = null,
        var google_dev_token: String? = null,
        var google_link_id: String? = null,
        var client_ip: String? = null,
        var native_ad_provider: String? = null,
        var interstitial_ad_provider: String? = null,
        var android_ad_interval: Int? = null,
        var close_native_ads: Boolean? = null,
        var close_interstitial_ads: Boolean? = null,
        var close_rewarded_ads: Boolean? = null,
        var enable_referral_banner: Boolean? = null,
        var in_app_purchase_enable: Boolean? = null,
        var enable_login: Boolean? = null,
        var adjust_enabled: Boolean? = null,
        var adjust_syncronization_enabled: Boolean? = null,
        var ad_interval: Int? = null,
        var show_landing_page_at_startup_for_deeplink: Int? = null,
        var default_product_code: String? = null,
        var default_static_key: String? = null,
        var timestamp: Long? = null,
        var show_pop_alert_before_landing: Boolean? = null,
        var free_trial_days: Int? = null,
        var enable_ads: Boolean? = null,
        var enable_interstitial_ads: Boolean? = null,
        var enable_rewarded_ads: Boolean? = null,
        var enable_native_ads: Boolean? = null,
        var interstitial_ads_interval: Int? = null,
        var use_getdeeplinkconfig: Boolean? = null,
        var ploutos_enabled: Boolean? = null,
        var kairos_enabled: Boolean? = null,
        var base_asset_url: String? = null,
        var languages: ArrayList<Language>? = null,
        var user_language: Language? = null,
        var ad_placements: HashMap<String, HashMap<String, AdPlatform?>?>
    )

    /**
     * is_premium is an Int, not a Boolean, and both fields default to 0, so a missing value looks
     * the same as an explicit zero.
     */
    data class Data(
        var id: Int = 0,
        var is_premium: Int = 0,
    )
}
