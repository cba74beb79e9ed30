/*
 * Maps each kind of settings entry to the activity class it opens.
 */
package com.galbevo.util

import com.galbevo.ui.intro.IntroActivity
import com.galbevo.ui.settings.language.LanguageActivity
import com.galbevo.ui.settings.privacy.PrivacyActivity
import com.galbevo.ui.settings.terms.TermsActivity
import com.galbevo.ui.splash.SplashActivity

/**
 * The class is mutable, so reassigning it changes the target for every user of that constant.
 */
enum class SettingsType(var intentClass: Class<*>) {
    CHOOSE_LANGUAGE(LanguageActivity::class.java),
    /**
     * Both this entry and the next open SplashActivity.
     */
    CONTACT_US(SplashActivity::class.java),
    ABOUT_SUBSCRIPTON(SplashActivity::class.java),
    CONDITIONS(TermsActivity::class.java),
    PRIVACY_TERMS(PrivacyActivity::class.java),
    INTRO(IntroActivity::class.java),
}
