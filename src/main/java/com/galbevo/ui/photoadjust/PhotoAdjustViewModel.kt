/*
 * Empty view model for the adjust screen; it holds no state.
 */
package com.galbevo.ui.photoadjust

import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class PhotoAdjustViewModel : AresViewModel<BaseNavigator>()
