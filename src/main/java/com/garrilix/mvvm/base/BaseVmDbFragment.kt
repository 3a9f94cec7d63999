/*
 * Inflates the layout from layoutId() and gets the view model once the view exists. It adds two
 * hooks fed by per-instance state: firstResume keeps the first onResume from calling
 * onVisibleAgain, and netState holds the last network state so that onNetworkRetry fires only on a
 * change from failed to succeeded.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

/**
 * A fragment with the data-binding layout layoutId() and a view model of its first type argument.
 * Once the view exists initView, createObserver and initData run in that order.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    var mActivity: FragmentActivity? = null
    /**
     * Cleared by the first onResume; it belongs to the instance, so a recreated fragment skips its
     * first resume again.
     */
    private var firstResume = true
    /**
     * Null until the first network state arrives, so that first state never triggers
     * onNetworkRetry, even when it is a success.
     */
    private var netState: NetState? = null

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData() {}
    abstract fun createObserver()

    /** Runs on every resume after the first. */
    open fun onVisibleAgain() {}

    /** Runs when the network comes back after it was lost. */
    open fun onNetworkRetry() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves mActivity null for a host that is not a FragmentActivity, and
        // createPopupBuilder passes it on as it is.
        mActivity = context as? FragmentActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this)[getVmClazz(this)]
        initView(savedInstanceState)
        createObserver()
        initData()
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, Observer {
            // netState?.isSuccess == false holds only for a stored failed state. For example,
            // failed then success calls onNetworkRetry once, while success then success calls it
            // not at all.
            if (it.isSuccess && netState?.isSuccess == false) onNetworkRetry()
            netState = it
        })
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) firstResume = false else onVisibleAgain()
    }

    fun createPopupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)

    /** True once the activity is gone or finishing, or this fragment or its view is gone. */
    fun isLifecycleInvalid(): Boolean {
        val activity = lifecycleActivity
        // Reads the host through lifecycleActivity, so an unattached fragment counts as invalid
        // instead of throwing.
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isDetached || view == null
    }
}
