/*
 * Stores the launch extras in companion fields and recreates itself once. On the second onCreate
 * it passes them to AresReferralsFactory.initReferralsWith and finishes.
 */
package com.teldetro.referralsdk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ReferralsActivity : AppCompatActivity() {

    companion object {
        /**
         * These companion values live outside any single instance, so they carry over to the
         * recreated activity.
         */
        private var recreated: Boolean = false
        private var adjustToken: String? = null
        private var timeout: Long? = null
        private var isProd: Boolean? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First pass stores the launch extras and recreates; the second pass starts the referrals flow
        if (!recreated) {
            adjustToken = intent.getStringExtra("adjustToken");
            timeout = intent.getLongExtra("timeout", 10000L);
            isProd = intent.getBooleanExtra("isProd", false);
            recreated = true
            recreate()
        } else {
            // Reset so the next launch reads fresh extras.
            recreated = false
            // `!!` throws if the launch had no adjustToken extra.
            AresReferralsFactory.initReferralsWith(application, adjustToken!!, timeout
                ?: 10000L, isProd == true)
            finish()
        }

    }
}
