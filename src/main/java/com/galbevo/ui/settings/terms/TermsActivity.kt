/*
 * Shows the terms of service in the same web view layout as the privacy screen. Its URL and back
 * label are read from cacheManager static keys, and tapping the label goes back.
 */
package com.galbevo.ui.settings.terms

import android.os.Bundle

import com.galbevo.R
import com.galbevo.databinding.ActivityWebviewBinding
import com.teldetro.ares.base.AresActivity

class TermsActivity : AresActivity<ActivityWebviewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.webView.loadUrl(cacheManager.getStaticKey("TERMS_OF_SERVICE_URL_ANDROID"))
        binding.textViewBack.text = cacheManager.getStaticKey("COMMON_BACK_LABEL")
        binding.textViewBack.setOnClickListener {
            onBackPressed()
        }
    }
}
