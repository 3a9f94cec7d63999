/*
 * mActivity, mDatabind and mViewModel are lateinit and are filled in onAttach, onCreateView and
 * onViewCreated, in that order, so reading one earlier throws. The binding class is found by
 * reflection and the view model class through getVmClazz. isPageFinished and shouldSkipAd let
 * callers drop page work and ads once the page is gone.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppConfig
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose layout comes from its binding class (second type argument) and whose view
 * model is of its first type argument. Once the view exists initView, createObserver and initData
 * run in that order.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: FragmentActivity

    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData() {}
    open fun createObserver() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentActivity throws a ClassCastException here.
        mActivity = context as FragmentActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the type arguments of the direct superclass, so subclasses must extend this class
        // directly with concrete types; index 1 is DB.
        val dbClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
        // Invokes the binding's static inflate(LayoutInflater, ViewGroup, boolean) with attach set
        // to false, so the fragment attaches the returned root itself.
        mDatabind = dbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as DB
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[getVmClazz(this)]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** True once the activity is finishing or gone, or this fragment or its view is gone. */
    fun isPageFinished(): Boolean {
        return mActivity.isFinishing || mActivity.isDestroyed || !isAdded || view == null
    }

    /**
     * Also true on every page while the app's ad-free flag is set.
     */
    fun shouldSkipAd() = isPageFinished() || AppConfig.instance.isAdFree()
}
