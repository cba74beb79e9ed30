/*
 * Empty view model for the language screen, adding nothing to its base.
 */
package com.galbevo.ui.settings.language

import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class LanguageViewModel : AresViewModel<BaseNavigator>() {

}
