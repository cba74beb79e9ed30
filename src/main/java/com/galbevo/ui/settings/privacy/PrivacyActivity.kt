/*
 * Shows a privacy page in a web view. Both the URL it loads and the back label's text are read
 * from cacheManager static keys, and tapping that label runs the normal back action.
 */
package com.galbevo.ui.settings.privacy

import android.os.Bundle

import com.galbevo.R
import com.galbevo.databinding.ActivityWebviewBinding
import com.teldetro.ares.base.AresActivity

class PrivacyActivity : AresActivity<ActivityWebviewBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.webView.loadUrl(cacheManager.getStaticKey("LANDING_PRIVACY_URL"))
        binding.textViewBack.text = cacheManager.getStaticKey("COMMON_BACK_LABEL")
        binding.textViewBack.setOnClickListener {
            onBackPressed()
        }
    }

}
