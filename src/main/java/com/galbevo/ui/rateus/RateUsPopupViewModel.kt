/*
 * Declares the popup's view model, which adds nothing to AresViewModel over BaseNavigator.
 */
package com.galbevo.ui.rateus

import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class RateUsPopupViewModel : AresViewModel<BaseNavigator>()
