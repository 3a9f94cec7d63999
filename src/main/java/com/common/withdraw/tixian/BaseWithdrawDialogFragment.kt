// placeholder: BaseWithdrawDialogFragment (owned by #11)
package com.common.withdraw.tixian

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import org.greenrobot.eventbus.EventBus

abstract class BaseWithdrawDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var viewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun createObserver() {}
    open fun onCleared(owner: Any?) {}
    open fun useEventBus() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[getVmClazz(this)]
        if (useEventBus()) EventBus.getDefault().register(this)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onDestroyView() {
        if (useEventBus()) EventBus.getDefault().unregister(this)
        onCleared(this)
        super.onDestroyView()
    }

    fun closeDialog() = dismissAllowingStateLoss()
}
