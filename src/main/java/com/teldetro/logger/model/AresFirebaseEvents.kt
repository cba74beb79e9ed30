/*
 * Builds analytics event descriptors, each pairing a fixed event name with an optional Bundle of
 * parameters. Events that need values are functions taking those values; events without values are
 * getter properties that construct a new Event on every read, so a caller may change the returned
 * name or parameters without affecting later reads. The object holds no state of its own.
 */
package com.teldetro.logger.model

import android.os.Bundle

import androidx.core.os.bundleOf

import java.sql.Timestamp

object AresFirebaseEvents {

    /**
     * Both fields are mutable, and parameters stays null for events that carry no values.
     */
    data class Event(var name: String, var parameters: Bundle? = null)

    /**
     * The delay is stored in the bundle as a Long under the key "delay".
     */
    fun adjustDelay(delay: Long): Event {
        return Event("ares_adjust_delay", bundleOf("delay" to delay))
    }

    fun landingOpen(template: String, type: String, source: String): Event {
        return Event("ares_landing_open", bundleOf("template" to template, "type" to type, "source" to source))
    }

    val landingPremium: Event
        get() = Event("ares_landing_premium")

    fun landingPremiumError(error: String): Event {
        return Event("ares_landing_premium_error", bundleOf("error" to error))
    }

    val landingRestore: Event
        get() = Event("ares_landing_restore")

    fun landingRestoreError(error: String): Event {
        return Event("ares_landing_restore_error", bundleOf("error" to error))
    }

    val landingClose: Event
        get() = Event("ares_landing_close")

    val purchaseOpen: Event
        get() = Event("ares_purchase_open")

    val purchasePremium: Event
        get() = Event("ares_purchase_premium")

    fun purchasePremiumError(error: String): Event {
        return Event("ares_purchase_premium_error", bundleOf("error" to error))
    }

    val purchaseRestore: Event
        get() = Event("ares_purchase_restore")

    fun purchaseRestoreError(error: String): Event {
        return Event("ares_purchase_restore_error", bundleOf("error" to error))
    }

    val purchaseClose: Event
        get() = Event("ares_purchase_close")

    val repeatIntro: Event
        get() = Event("ares_repeat_intro")

    fun startUpStatus(status: String): Event {
        return Event("ares_start_up_status", bundleOf("status" to status))
    }

    val giftOpen: Event
        get() = Event("ares_gift_open")

    val giftRate: Event
        get() = Event("ares_gift_rate")

    val giftCancel: Event
        get() = Event("ares_gift_cancel")

    fun maintenanceDelay(delay: Long): Event {
        return Event("ares_maintenance_delay", bundleOf("delay" to delay))
    }

    val registerSuccess: Event
        get() = Event("ares_register_success")

    fun registerFailure(code: String): Event {
        return Event("ares_register_failure", bundleOf("code" to code))
    }

    fun initFailure(code: String): Event {
        return Event("ares_init_failure", bundleOf("code" to code))
    }

    /**
     * The two sources are joined into one "error" value; for example, "push" and "organic" give
     * "push - organic".
     */
    fun landingSourceMismatch(requestSource: String, responseSource: String): Event {
        return Event("ares_landing_source_mismatch", bundleOf("error" to "$requestSource - $responseSource"))
    }

    val missedLandingDueToAdjustDelay: Event
        get() = Event("ares_missed_landing_due_to_adjust_delay")

    /**
     * Because this is a getter, the timestamp is taken at each read, not once; Timestamp.time
     * gives back the same epoch milliseconds, stored as a Long.
     */
    val lastOpen: Event
        get() = Event("ares_last_open", bundleOf("timestamp" to Timestamp(System.currentTimeMillis()).time))

    fun aresAdjustSource(source: String): Event {
        return Event("ares_adjust_source", bundleOf("source" to source))
    }

    /**
     * The when is used as an expression, so it must cover every LandingPassReason; adding a
     * constant fails to compile until a branch is added. Only the SERVER_ERROR and UNKNOWN branch
     * uses info, and a null info leaves its parameters null.
     */
    fun landingNotOpened(reason: LandingPassReason, info: String? = null): Event {
        return when (reason) {
            LandingPassReason.DEEPLINK -> Event("ares_landing_dd_not_opened")
            LandingPassReason.SPECIAL_COUNTRY -> Event("ares_landing_sc_not_opened")
            LandingPassReason.STARTUP_FALSE -> Event("ares_landing_sf_not_opened")
            LandingPassReason.SERVER_ERROR, LandingPassReason.UNKNOWN -> Event("ares_landing_not_opened", info?.let { bundleOf("status" to it) })
        }
    }

    /**
     * These four are functions rather than properties but likewise return a fresh parameterless
     * Event on each call.
     */
    fun aresLandingCannotOpenEmpty(): Event {
        return Event("ares_landing_cannot_open_empty")
    }

    fun aresPurchaseCannotOpenEmpty(): Event {
        return Event("ares_purchase_cannot_open_empty")
    }

    fun aresLandingCannotOpenInvalid(): Event {
        return Event("ares_landing_cannot_open_invalid")
    }

    fun aresPurchaseCannotOpenInvalid(): Event {
        return Event("ares_purchase_cannot_open_invalid")
    }
}
