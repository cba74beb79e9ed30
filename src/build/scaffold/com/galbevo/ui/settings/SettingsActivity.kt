// Build scaffold (not app code): lets the intro and the picker compile while the settings screen
// is staged (it needs SplashActivity, which waits on the ads issue); delete it when that lands.
package com.galbevo.ui.settings

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity()
