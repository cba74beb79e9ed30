/*
 * Resolves the EditViewModel from the Koin root scope each time it is invoked, using the qualifier
 * and parameter definition given at construction.
 */
package com.galbevo.ui.edit

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EditViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : Function0<EditViewModel> {

    override fun invoke() : EditViewModel {
        return callbacks.getKoin().rootScope.get(EditViewModel::class, qualifier, function)
    }
}
