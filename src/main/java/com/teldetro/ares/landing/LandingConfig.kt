/*
 * Holds a landing-screen description as plain nested values: texts, products, features, buttons
 * and gradients, with every top-level field nullable, so readers must handle absent values. Apart
 * from data, the only logic maps a gradient angle to a drawable orientation, reads the untyped
 * static_keys, and finds features that carry a background video. static_keys is stored as Any? and
 * read two ways: whole, as a typed StaticKeys, or one entry at a time through a map cast.
 * hasVideoFeature is the guard for getVideoFeature, which throws when no feature qualifies.
 */
package com.teldetro.ares.landing

import android.graphics.drawable.GradientDrawable
import com.teldetro.ares.helper.Utils

class LandingConfig(
        val deeplink: String?,
        val source: String?,
        val first_open: Boolean?,
        val premium_gift_days: Int?,
        val template_name: String?,
        val title: TextConfig?,
        val subtitle: TextConfig?,
        val body: TextConfig?,
        val footer_html: String?,
        val background_image: String?,
        val background_video: String?,
        val background_lottie: String?,
        val products: List<Product>?,
        val features: List<Feature>?,
        val action_button: ButtonConfig?,
        val restore_button: ButtonConfig?,
        val cancel_button: ButtonConfig?,
        private val static_keys: Any?,
        val background_gradient_color: GradientConfig?,
) {
    /**
     * Only title and subtitle are var, so they can be swapped after construction while the other
     * product fields stay fixed.
     */
    data class Product(
            val background_color: String?,
            val code: String?,
            val is_highlighted: Int?,
            val icon: String?,
            var title: TextConfig?,
            var subtitle: TextConfig?,
            val body: TextConfig?,
    )

    data class Feature(
            val icon: String?,
            val background_image: String?,
            val background_video: String?,
            val title: TextConfig?,
            val subtitle: TextConfig?,
            val body: TextConfig?
    )

    data class TextConfig(
            var text: String?,
            val color: String?,
            val font_size: Int?,
            val is_bold: Int?
    )

    data class ButtonConfig(
            val background_color: String?,
            val is_hidden: Int?,
            val is_highlighted: Int?,
            val animation_type: Int?,
            val delay: Int?,
            val icon: String?,
            val title: TextConfig?,
            val subtitle: TextConfig?,
            val body: TextConfig?,
            val gradient_background_config: GradientConfig?,
    )

    data class GradientConfig(
            val start_color: String?,
            val end_color: String?,
            val degree: Int?,
    ) {
        // Maps the configured angle to a gradient direction; unknown angles fall back to left-to-right.
        fun getOrientation(): GradientDrawable.Orientation {
            // Only exact multiples of 45 match: 90 gives TOP_BOTTOM, 360 gives the same as 0, and
            // 30 or a null degree both give LEFT_RIGHT.
            return when (degree) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                45 -> GradientDrawable.Orientation.TL_BR
                90 -> GradientDrawable.Orientation.TOP_BOTTOM
                135 -> GradientDrawable.Orientation.TR_BL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.BR_TL
                270 -> GradientDrawable.Orientation.BOTTOM_TOP
                315 -> GradientDrawable.Orientation.BL_TR
                360 -> GradientDrawable.Orientation.LEFT_RIGHT
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
        }
    }

    /**
     * Typed view of static_keys built by getStaticKeys; its property names match the JSON keys
     * they are filled from.
     */
    data class StaticKeys(
            val CUSTOM_ACTION_BUTTON_ANIMATION_TYPE: Int?,
            val CUSTOM_FONT_TITLE: String = "",
            val CUSTOM_FONT_FEATURE_1: String = "",
            val CUSTOM_FONT_FEATURE_2: String = "",
            val CUSTOM_FONT_FEATURE_3: String = "",
            val CUSTOM_FONT_TRIAL: String = "",
            val CUSTOM_FONT_BUTTON: String = "",
            val CUSTOM_FONT_DESCRIPTION: String = "",
            val CUSTOM_LANDING_TERMS: String = "",
            val CUSTOM_LANDING_TERMS_URL: String = "",
            val CUSTOM_LANDING_PRIVACY: String = "",
            val CUSTOM_LANDING_PRIVACY_URL: String = "",
            val CUSTOM_LANDING_NOTICE: String = "",
            val CUSTOM_LANDING_NOTICE2: String = "",
    )

    /**
     * Re-reads the untyped static_keys through its JSON form, and returns null when that does not
     * parse instead of throwing.
     */
    fun getStaticKeys(): StaticKeys? {
        return try {
            // Serializing and re-parsing turns whatever object static_keys holds into typed
            // fields; a null static_keys becomes the JSON "null", which parses back to null.
            Utils.gson.fromJson(Utils.gson.toJson(static_keys), StaticKeys::class.java)
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Yields a value only when static_keys is a Map and the entry is a String; for
     * {"CUSTOM_FONT_TITLE": 12}, a missing key or a non-map value, the result is "".
     */
    fun getStaticKey(key: String): String {
        return try {
            (static_keys as? Map<*, *>)?.get(key) as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun hasVideoFeature(): Boolean {
        // A null or empty features list gives false; otherwise true once any feature has a
        // non-blank background_video.
        return features?.filter { !it.background_video.isNullOrBlank() }?.isNotEmpty() ?: false
    }

    fun getVideoFeature(): Feature {
        // Returns the first feature with a non-blank background_video; a null list fails on !! and
        // no match fails in first, so call it only after hasVideoFeature returns true.
        return features?.first { !it.background_video.isNullOrBlank() }!!
    }
}
