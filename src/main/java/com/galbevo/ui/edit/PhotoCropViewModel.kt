/*
 * Declares a view model that adds nothing to AresViewModel with BaseNavigator.
 */
package com.galbevo.ui.edit

import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class PhotoCropViewModel : AresViewModel<BaseNavigator>()
