/*
 * Base fragment that inflates layoutResId through data binding in onCreateView and hands the
 * binding to subclasses; binding is lateinit, so getBinding works only after onCreateView.
 */
package com.teldetro.ares.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class AresFragmentWithBinding<T: ViewDataBinding>: AresFragment() {

    private lateinit var binding: T
    protected fun getBinding() = binding

    abstract val layoutResId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Binds LiveData in the layout to the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
