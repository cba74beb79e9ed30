/*
 * Resolves an AresLanding from the Koin root scope each time it is invoked, passing along the
 * optional qualifier and parameters captured at construction.
 */
package com.galbevo.ui.edit

import android.content.ComponentCallbacks
import com.teldetro.ares.landing.AresLanding
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AresLandingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : Function0<AresLanding> {

    override fun invoke() : AresLanding {
        return callbacks.getKoin().rootScope.get(AresLanding::class, qualifier, function)
    }
}
