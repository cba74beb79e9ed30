/*
 * Shows the settings screen: a list of settings entries, the account status and the app version,
 * styled by whether the cached user is premium. onCreate binds static texts, fills SettingsAdapter
 * from SettingsItemsGenerator, styles the screen through uiControl and wires the click handlers.
 * Entries open their own activity, except contact-us, which opens the Desk360 screen. Buying
 * through the landing flow marks the user premium and rebuilds the activity, while a backend
 * subscription result rewrites the cached expiry date and the renew text. Shaking the device opens
 * a debug screen whose result is passed back before this activity closes.
 */
package com.galbevo.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.galbevo.R
import com.galbevo.adapter.SettingsAdapter
import com.galbevo.databinding.ActivitySettingsBinding
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.photos.PhotosActivity
import com.galbevo.util.SettingsItemsGenerator
import com.galbevo.util.SettingsType
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.debug.AresDebugViewModelActivity
import com.teldetro.debug.DebugActivity
import com.teldetro.debug.hermes.model.HermesInfo
import com.teldetro.desk360.helper.Desk360Constants
import androidx.core.content.ContextCompat
import org.jetbrains.anko.backgroundColor
import org.koin.android.ext.android.inject

class SettingsActivity : AresDebugViewModelActivity<ActivitySettingsBinding, BaseNavigator, SettingsViewModel>() {

    override fun getLayoutResId() = R.layout.activity_settings

    override val vm by inject<SettingsViewModel>()
    val utils by inject<com.teldetro.ares.network.Utils>()
    private val aresLanding by inject<AresLanding>()

    override fun isDebugApp(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout its static texts; uiControl below overrides some labels with
        // account-specific keys.
        binding.staticKeys = cacheManager.getStaticKeys()
        val settingsAdapter = SettingsAdapter(SettingsItemsGenerator.getSettingsItems(cacheManager))
        binding.recyclerViewLanguages.adapter = settingsAdapter
        uiControl()
        setVersionInfo()

        // Every item except CONTACT_US opens the activity class carried by its SettingsType;
        // CONTACT_US builds its intent from Desk360Constants.initDesk360 with the device UDID and
        // the current language.
        settingsAdapter.onSettingsItemClicked = {
            if (it.settingsType != SettingsType.CONTACT_US)
                startActivity(Intent(this, it.settingsType.intentClass))
            else{
                // Assigns the activity's own intent property, so getIntent returns this Desk360
                // intent afterwards.
                intent = Desk360Constants.initDesk360(this, "", "", "1.0.4",
                        utils.readDeviceUDID(), "YOUR_DESK360_APP_KEY", cacheManager.language, false)
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in
                // the task instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }

        }

        binding.imageViewBackButton.setOnClickListener {
            onBackPressed()
        }

        binding.buttonBePremium.setOnClickListener {

            startLanding()
        }
    }

    private fun setVersionInfo() {
        binding.tvVersionInfo.text = "1.0.4(22)"
    }

    /**
     * Only AresModelWrapper events named LandingResult or after BackendSubscriptionResult are
     * acted on; every other event reaches only the superclass.
     */
    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            if (event.name == "LandingResult") {
                // Only BOUGHT is handled; recreate rebuilds the screen so uiControl runs again
                // with isUserPremium now true and applies the premium layout.
                when ((event.model as LandingResult).status) {
                    LANDINGSTATUS.BOUGHT -> {
                        cacheManager.isUserPremium = true
                        recreate()
                    }
                    else -> {}
                }
            } else if (event.name == BackendSubscriptionResult::class.java.simpleName) {
                // The model may arrive as JSON text or as an object; unparseable JSON gives a null
                // result, which stores a null expiry date and shows an empty date in the renew
                // text.
                val result = if (event.model is String) {
                    try {
                        Utils.gson.fromJson(event.model as String, BackendSubscriptionResult::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    event.model as BackendSubscriptionResult
                }
                val model = cacheManager.readObject(target = GalbevoInitResponse::class.java)
                // When the cached response has no meta, no date is set, but the object is still
                // written back below.
                model?.meta?.current_subscription_expiration_date = result?.expire_date
                // Requires a cached GalbevoInitResponse. The !! throws when none is stored.
                cacheManager.writeObject(data = model!!)
                updateRenewText(result?.expire_date ?: "")
            }
        }
    }

    /**
     * Non-premium users get the dark purple background, a hidden renew date and standard-account
     * texts; premium users get the pink background, no be-premium button, the premium icon and the
     * renew date from the cached init response.
     */
    private fun uiControl() {

        if (cacheManager.isUserPremium.not()) {
            binding.constraintLayoutMainContainer.backgroundColor = ContextCompat.getColor(this, R.color.colorPurpleDark)
            binding.viewSubsRenewDateContainer.visibility = View.INVISIBLE
            binding.textViewRenewState.visibility = View.INVISIBLE
            binding.textViewLanguageHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.textViewLanguageHeading.text = cacheManager.getStaticKey("SETTINGS_SCREEN_STANDART_ACCOUNT_LABEL")
            binding.textViewLanguage.text = cacheManager.getStaticKey("SETTINGS_SCREEN_STANDART_ACCOUNT_DESCRIPTION")

        } else {
            binding.constraintLayoutMainContainer.backgroundColor = ContextCompat.getColor(this, R.color.colorPink)
            binding.buttonBePremium.visibility = View.GONE
            binding.textViewBePremium.visibility = View.GONE

            binding.viewSubsRenewDateContainer.visibility = View.VISIBLE
            binding.textViewRenewState.visibility = View.VISIBLE


            binding.textViewLanguageHeading.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium, 0, 0, 0)
            val model = cacheManager.readObject(target = GalbevoInitResponse::class.java)

            // Falls back to an empty string when no response, meta or date is cached.
            updateRenewText(model?.meta?.current_subscription_expiration_date
                    ?: "")

            binding.textViewLanguage.text = cacheManager.getStaticKey("SETTINGS_SCREEN_PREMIUM_ACCOUNT_DESCRIPTION")
        }
    }

    /**
     * Request code handed to showLanding; onActivityResult here does not check it.
     */
    val LANDING_REQUEST_CODE = 105

    fun startLanding() {
        aresLanding.showLanding("SETTINGS", this, LANDING_REQUEST_CODE) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateRenewText(expDate: String) {
        // Replaces every {x} in the status label with expDate; an empty expDate simply removes the
        // placeholder.
        binding.textViewRenewState.text = cacheManager.getStaticKey("SETTINGS_SCREEN_PREMIUM_ACCOUNT_STATUS_LABEL").replace("{x}", expDate)
    }

    var debugIntent: Intent? = null
    val DEBUG_REQUEST_CODE = 112

    /**
     * Builds the debug intent on the first shake and reuses the stored one on later shakes,
     * whatever shakeCount is.
     */
    override fun onDeviceShake(shakeCount: Int) {
        debugIntent?.let {
            startActivityForResult(it, DEBUG_REQUEST_CODE)
        } ?: (DebugActivity.DebugActivityBuilder("", HermesInfo()).build(this).let {
            debugIntent = it
            startActivityForResult(debugIntent, DEBUG_REQUEST_CODE)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the debug screen's result is handled: it is returned to this activity's caller with
        // RESULT_OK and the settings screen closes.
        if (requestCode == DEBUG_REQUEST_CODE) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Back always opens PhotosActivity and finishes this screen instead of popping the back stack;
     * super is not called.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, PhotosActivity::class.java))
        finish()
    }
}
