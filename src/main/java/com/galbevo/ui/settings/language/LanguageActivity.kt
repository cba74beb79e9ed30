/*
 * Lets the user pick a language from the list in the cached init response and shows the saved
 * language name. Tapping an item shows a progress dialog, requests the new language, stores its
 * code and name in the cache, and reconfigures the landing component. The dialog is dismissed when
 * a wrapped model event reaches listener, and the name "NEED_TO_CHANGED_VIEW" also opens the
 * settings screen.
 */
package com.galbevo.ui.settings.language

import android.content.Intent
import android.os.Bundle
import com.galbevo.R
import com.galbevo.adapter.LanguageAdapter
import com.galbevo.databinding.ActivityLanguageChooseBinding
import com.galbevo.model.GalbevoInitResponse
import com.galbevo.ui.settings.SettingsActivity
import com.galbevo.util.ProgressDialogHelper
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.Utils
import org.koin.android.ext.android.inject

class LanguageActivity : AresViewModelActivity<ActivityLanguageChooseBinding, BaseNavigator, LanguageViewModel>() {

    override val vm: LanguageViewModel by inject()

    private val aresLanding: AresLanding by inject()
    private val utils: Utils by inject()
    private val networkFactory: NetworkFactory by inject()

    override fun getLayoutResId() = R.layout.activity_language_choose

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cacheManager = cacheManager

        // Throws if no GalbevoInitResponse is cached, so it must be stored before this screen
        // opens.
        val initResponse: GalbevoInitResponse = cacheManager.readObject(target = GalbevoInitResponse::class.java)!!
        // If the response carries no languages, the adapter is null, so the list gets no adapter
        // and no click handler is attached.
        val languageAdapter = initResponse.meta.languages?.let { LanguageAdapter(it) }

        binding.recyclerViewLanguages.adapter = languageAdapter

        // Falls back to "English" until a language name has been written, which the click handler
        // does.
        binding.textViewLanguage.text = cacheManager.read("GALBEVO_LANGUAGE", "English")

        languageAdapter?.onLanguageItemClicked = { language ->
            ProgressDialogHelper.showCircularProgressDialog(this)

            networkFactory.getNewLanguage(language.code)
            cacheManager.language = language.code
            cacheManager.write("GALBEVO_LANGUAGE", language.name)

            aresLanding.configure(this, cacheManager.language, this.mobileCountryCode(), utils.readDeviceUDID())
        }

        binding.imageViewBackButton.setOnClickListener { onBackPressed() }
    }

    override fun listener(event: Any) {
        super.listener(event)
        when(event) {
            is AresModelWrapper -> {
                // Dismissed for every wrapped model whatever its name; only one name also
                // navigates.
                ProgressDialogHelper.dismiss()
                when (event.name) {
                    "NEED_TO_CHANGED_VIEW" -> startActivity(Intent(this, SettingsActivity::class.java))
                }
            }
        }
    }
}
