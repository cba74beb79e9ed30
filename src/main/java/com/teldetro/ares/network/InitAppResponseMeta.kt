/*
 * Carries the app-initialisation metadata as one immutable data class and copies it through an
 * Android Parcel by hand. writeToParcel writes each property in declaration order: booleans as 1
 * or 0 ints, and lists and maps as a count followed by their entries. Creator.createFromParcel
 * reads them back in exactly that sequence, so the two methods must always change together. Nested
 * values such as products, languages, ad platforms, image search options and ad event settings are
 * handed to their own parcel code. The companion CREATOR is what the Android framework uses to
 * rebuild an instance.
 */
package com.teldetro.ares.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Property order here matches the parcel layout used by writeToParcel and createFromParcel, though
 * nothing enforces that. A new property needs a matching write and read at the same position in
 * both methods.
 */
data class InitAppResponseMeta(
    val api_token: String,
    val force_update: Boolean,
    val soft_update: Boolean,
    val current_subscription_expiration_date: String,
    val current_subscription_expiry_date: String,
    val update_link: String,
    val clean_cache_date: String,
    val clean_price_cache_date: String,
    val show_ads: Boolean,
    val rate_us_status: Boolean,
    val show_landing_page: Boolean,
    val show_landing_page_at_startup: Boolean,
    val landing_page_close_button_delay: Int,
    val landing_page_not_now_button_delay: Int,
    val landing_page_show_first_page: Boolean,
    val landing_page_show_line_over_price: Boolean,
    val show_rate_popup_for_premium_gift: Boolean,
    val premium_gift_days: Int,
    val remarketing_premium_gift_days: Int,
    val products: List<InAppProduct>,
    val languages: List<ApplicationLanguage>,
    val ad_placements: HashMap<String, HashMap<String, AdPlatform>>,
    val lang_file_updated_date: String,
    val updated_static_keys: HashMap<String, String>,
    val google_dev_token: String,
    val google_link_id: String,
    val client_ip: String,
    val native_ad_provider: String,
    val interstitial_ad_provider: String,
    val android_ad_interval: Int,
    val ios_ad_interval: Int,
    val close_native_ads: Boolean,
    val close_interstitial_ads: Boolean,
    val close_rewarded_ads: Boolean,
    val enable_referral_banner: Boolean, // referral banner
    val adjust_enabled: Boolean,
    val adjust_syncronization_enabled: Boolean,
    val ad_interval: Int,
    val show_landing_page_at_startup_for_deeplink: Int,
    val default_product_code: String,
    val default_static_key: String,
    val timestamp: Long,
    val show_pop_alert_before_landing: Boolean,
    val free_trial_days: Int,
    val enable_ads: Boolean,
    val enable_interstitial_ads: Boolean,
    val enable_rewarded_ads: Boolean,
    val enable_native_ads: Boolean,
    val interstitial_ads_interval: Int,
    val use_getdeeplinkconfig: Boolean,
    val base_art_style_image_url: String,
    val base_art_style_category_image_url: String,
    val base_background_image_url: String,
    val base_cover_image_url: String,
    val base_fonts_url: String,
    val base_fonts_images_url: String,
    val base_country_flag_url: String,
    val image_search_options: List<ImageSearchOption>,
    val ad_events_settings: AdEventSettings,
    val colors: List<Int>,
    val show_intro_after_landing: Boolean,
    val force_ad_after_landing : Boolean,
    val force_ad_after_landing_deeplink : Boolean,
    val start_delay_on_interstitial_ads : Int,
    val start_delay_on_interstitial_ads_deeplink : Int
) : Parcelable {
    // Android locates the static CREATOR field by name when it unparcels this class, so the field
    // must keep that exact name.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitAppResponseMeta> = Creator()
    }

    // The parcel carries no field tags, so every read is positional. If one read is misplaced or
    // has the wrong type, all the reads after it receive shifted data.
    class Creator : Parcelable.Creator<InitAppResponseMeta> {
        // Map keys and values are kept as read, including nulls
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): InitAppResponseMeta {
            // readString returns null when a null string was written. The !! then throws
            // NullPointerException instead of building an instance with a null in a non-null
            // property.
            return InitAppResponseMeta(
                api_token = parcel.readString()!!,
                force_update = parcel.readInt() != 0,
                soft_update = parcel.readInt() != 0,
                current_subscription_expiration_date = parcel.readString()!!,
                current_subscription_expiry_date = parcel.readString()!!,
                update_link = parcel.readString()!!,
                clean_cache_date = parcel.readString()!!,
                clean_price_cache_date = parcel.readString()!!,
                show_ads = parcel.readInt() != 0,
                rate_us_status = parcel.readInt() != 0,
                show_landing_page = parcel.readInt() != 0,
                show_landing_page_at_startup = parcel.readInt() != 0,
                landing_page_close_button_delay = parcel.readInt(),
                landing_page_not_now_button_delay = parcel.readInt(),
                landing_page_show_first_page = parcel.readInt() != 0,
                landing_page_show_line_over_price = parcel.readInt() != 0,
                show_rate_popup_for_premium_gift = parcel.readInt() != 0,
                premium_gift_days = parcel.readInt(),
                remarketing_premium_gift_days = parcel.readInt(),
                products = (0..<parcel.readInt()).map {
                    // The count is read once to form the range; for example, a stored 3 gives
                    // 0..<3, so three InAppProduct records are read. parcelableCreator from
                    // kotlinx.parcelize finds that class's CREATOR.
                    parcelableCreator<InAppProduct>().createFromParcel(parcel)
                },
                languages = (0..<parcel.readInt()).map {
                    // Same count-then-elements layout as products. A count of 0 gives an empty
                    // range and an empty list, with nothing more consumed.
                    parcelableCreator<ApplicationLanguage>().createFromParcel(parcel)
                },
                ad_placements = HashMap<String?, HashMap<String?, AdPlatform>>().apply {
                    // repeat uses the count read here; a count of 0 leaves the outer map empty.
                    repeat(parcel.readInt()) {
                        // The inner map is read completely before it is put. That keeps the inner
                        // pairs inside the outer entry's span, the same order writeToParcel used.
                        put(parcel.readString(), HashMap<String?, AdPlatform>().apply {
                            // Each inner count is read fresh for its own key, so inner maps may
                            // differ in size.
                            repeat(parcel.readInt()) {
                                // Kotlin evaluates the put arguments left to right, so the
                                // provider key is read before its AdPlatform, matching the write
                                // order. If a key repeats, put replaces the earlier value.
                                put(
                                    parcel.readString(),
                                    parcelableCreator<AdPlatform>().createFromParcel(parcel)
                                )
                            }
                        })
                    }
                } as HashMap<String, HashMap<String, AdPlatform>>,
                lang_file_updated_date = parcel.readString()!!,
                updated_static_keys = HashMap<String?, String?>().apply {
                    // The count is followed by alternating key and value strings.
                    repeat(parcel.readInt()) {
                        // Left-to-right argument evaluation reads the key first and the value
                        // second, the order writeToParcel used.
                        put(parcel.readString(), parcel.readString())
                    }
                } as HashMap<String, String>,
                google_dev_token = parcel.readString()!!,
                google_link_id = parcel.readString()!!,
                client_ip = parcel.readString()!!,
                native_ad_provider = parcel.readString()!!,
                interstitial_ad_provider = parcel.readString()!!,
                android_ad_interval = parcel.readInt(),
                ios_ad_interval = parcel.readInt(),
                close_native_ads = parcel.readInt() != 0,
                close_interstitial_ads = parcel.readInt() != 0,
                close_rewarded_ads = parcel.readInt() != 0,
                enable_referral_banner = parcel.readInt() != 0,
                adjust_enabled = parcel.readInt() != 0,
                adjust_syncronization_enabled = parcel.readInt() != 0,
                ad_interval = parcel.readInt(),
                show_landing_page_at_startup_for_deeplink = parcel.readInt(),
                default_product_code = parcel.readString()!!,
                default_static_key = parcel.readString()!!,
                timestamp = parcel.readLong(),
                show_pop_alert_before_landing = parcel.readInt() != 0,
                free_trial_days = parcel.readInt(),
                enable_ads = parcel.readInt() != 0,
                enable_interstitial_ads = parcel.readInt() != 0,
                enable_rewarded_ads = parcel.readInt() != 0,
                enable_native_ads = parcel.readInt() != 0,
                interstitial_ads_interval = parcel.readInt(),
                use_getdeeplinkconfig = parcel.readInt() != 0,
                base_art_style_image_url = parcel.readString()!!,
                base_art_style_category_image_url = parcel.readString()!!,
                base_background_image_url = parcel.readString()!!,
                base_cover_image_url = parcel.readString()!!,
                base_fonts_url = parcel.readString()!!,
                base_fonts_images_url = parcel.readString()!!,
                base_country_flag_url = parcel.readString()!!,
                image_search_options = (0..<parcel.readInt()).map {
                    parcelableCreator<ImageSearchOption>().createFromParcel(parcel)
                },
                ad_events_settings = AdEventSettings.CREATOR.createFromParcel(parcel),
                colors = (0..<parcel.readInt()).map {
                    // Each colour is a raw int read straight from the parcel. A count of 2 reads
                    // the next two ints.
                    parcel.readInt()
                },
                show_intro_after_landing = parcel.readInt() != 0,
                force_ad_after_landing = parcel.readInt() != 0,
                force_ad_after_landing_deeplink = parcel.readInt() != 0,
                start_delay_on_interstitial_ads = parcel.readInt(),
                start_delay_on_interstitial_ads_deeplink = parcel.readInt()
            )
        }
        /**
         * The framework uses this to allocate typed arrays; each slot starts as null.
         */
        override fun newArray(size: Int): Array<InitAppResponseMeta?> {
            return arrayOfNulls(size)
        }
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // flags is not forwarded to nested values; each nested writeToParcel receives 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(api_token)
        // Booleans are stored as ints. The reader treats any non-zero value as true, so only 1 and
        // 0 are written.
        parcel.writeInt(if (force_update) 1 else 0)
        parcel.writeInt(if (soft_update) 1 else 0)
        parcel.writeString(current_subscription_expiration_date)
        parcel.writeString(current_subscription_expiry_date)
        parcel.writeString(update_link)
        parcel.writeString(clean_cache_date)
        parcel.writeString(clean_price_cache_date)
        parcel.writeInt(if (show_ads) 1 else 0)
        parcel.writeInt(if (rate_us_status) 1 else 0)
        parcel.writeInt(if (show_landing_page) 1 else 0)
        parcel.writeInt(if (show_landing_page_at_startup) 1 else 0)
        parcel.writeInt(landing_page_close_button_delay)
        parcel.writeInt(landing_page_not_now_button_delay)
        parcel.writeInt(if (landing_page_show_first_page) 1 else 0)
        parcel.writeInt(if (landing_page_show_line_over_price) 1 else 0)
        parcel.writeInt(if (show_rate_popup_for_premium_gift) 1 else 0)
        parcel.writeInt(premium_gift_days)
        parcel.writeInt(remarketing_premium_gift_days)
        // The size is written before the elements so the reader knows how many InAppProduct
        // records follow.
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(languages.size)
        languages.forEach {
            it.writeToParcel(parcel, 0)
        }
        // The outer map size comes first. Each entry then writes its key, its inner size and the
        // inner pairs, so the reader can rebuild both levels in order.
        parcel.writeInt(ad_placements.size)
        ad_placements.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value.size)
            // provider is the inner key string, written just before its AdPlatform so the reader
            // can pair them again.
            value.forEach { (provider, platform) ->
                parcel.writeString(provider)
                platform.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(lang_file_updated_date)
        // The size and then the key and value pairs give the reader a fixed count of string pairs
        // to read.
        parcel.writeInt(updated_static_keys.size)
        updated_static_keys.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(google_dev_token)
        parcel.writeString(google_link_id)
        parcel.writeString(client_ip)
        parcel.writeString(native_ad_provider)
        parcel.writeString(interstitial_ad_provider)
        parcel.writeInt(android_ad_interval)
        parcel.writeInt(ios_ad_interval)
        parcel.writeInt(if (close_native_ads) 1 else 0)
        parcel.writeInt(if (close_interstitial_ads) 1 else 0)
        parcel.writeInt(if (close_rewarded_ads) 1 else 0)
        parcel.writeInt(if (enable_referral_banner) 1 else 0)
        parcel.writeInt(if (adjust_enabled) 1 else 0)
        parcel.writeInt(if (adjust_syncronization_enabled) 1 else 0)
        parcel.writeInt(ad_interval)
        parcel.writeInt(show_landing_page_at_startup_for_deeplink)
        parcel.writeString(default_product_code)
        parcel.writeString(default_static_key)
        // timestamp is the only Long and uses writeLong, so the reader must use readLong at this
        // same position.
        parcel.writeLong(timestamp)
        parcel.writeInt(if (show_pop_alert_before_landing) 1 else 0)
        parcel.writeInt(free_trial_days)
        parcel.writeInt(if (enable_ads) 1 else 0)
        parcel.writeInt(if (enable_interstitial_ads) 1 else 0)
        parcel.writeInt(if (enable_rewarded_ads) 1 else 0)
        parcel.writeInt(if (enable_native_ads) 1 else 0)
        parcel.writeInt(interstitial_ads_interval)
        parcel.writeInt(if (use_getdeeplinkconfig) 1 else 0)
        parcel.writeString(base_art_style_image_url)
        parcel.writeString(base_art_style_category_image_url)
        parcel.writeString(base_background_image_url)
        parcel.writeString(base_cover_image_url)
        parcel.writeString(base_fonts_url)
        parcel.writeString(base_fonts_images_url)
        parcel.writeString(base_country_flag_url)
        parcel.writeInt(image_search_options.size)
        image_search_options.forEach {
            it.writeToParcel(parcel, 0)
        }
        // Written with no size prefix, which matches the single direct CREATOR read in
        // createFromParcel.
        ad_events_settings.writeToParcel(parcel, 0)
        // The colour count precedes the raw ints, as with every other list.
        parcel.writeInt(colors.size)
        colors.forEach {
            parcel.writeInt(it)
        }
        // These last five values close the layout. createFromParcel reads them in the same order,
        // so a new field placed after them must be read after them too.
        parcel.writeInt(if (show_intro_after_landing) 1 else 0)
        parcel.writeInt(if (force_ad_after_landing) 1 else 0)
        parcel.writeInt(if (force_ad_after_landing_deeplink) 1 else 0)
        parcel.writeInt(start_delay_on_interstitial_ads)
        parcel.writeInt(start_delay_on_interstitial_ads_deeplink)
    }
}
