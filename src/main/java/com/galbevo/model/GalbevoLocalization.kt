/*
 * Extends AresLocalization with a single nullable NO_THANKS string property.
 */
package com.galbevo.model

import com.teldetro.ares.helper.AresLocalization

class GalbevoLocalization(
    val NO_THANKS: String?
) : AresLocalization()
