/*
 * Adds nothing to AresViewModel; SettingsActivity obtains it through injection.
 */
package com.galbevo.ui.settings

import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class SettingsViewModel : AresViewModel<BaseNavigator>() {


}
