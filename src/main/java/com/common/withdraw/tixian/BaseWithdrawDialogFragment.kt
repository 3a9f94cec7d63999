/*
 * Gives withdraw dialogs a shared setup. Subclasses supply the layout and the hooks. The base
 * inflates the binding, creates the view model, optionally registers with EventBus and calls the
 * hooks, then unregisters and calls onCleared when the view goes. The result given to closeDialog
 * is held in a field until onDismiss reads it.
 */
package com.common.withdraw.tixian

import android.content.DialogInterface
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

/**
 * A withdraw dialog with the data-binding layout layoutId() and a view model of its first type
 * argument; initView, createObserver and initData run once the view exists. closeDialog's result
 * reaches onEventResult when the dialog is gone. A dismiss while isDismissBlocked() only hides the
 * dialog: the fragment and its view model stay until closeDialog.
 */
abstract class BaseWithdrawDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var viewModel: VM
    lateinit var mDatabind: DB
    private var result: Any? = null

    abstract fun layoutId(): Int
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun createObserver() {}
    open fun isBackCancelable() = false
    open fun useEventBus() = false
    open fun onEventResult(eventClickResult: Any?) {}
    open fun onCleared(owner: Any?) {}
    open fun isDismissBlocked() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // The binding is tied to the view's lifecycle, so LiveData in the layout updates only
        // while this view exists.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the model to the fragment, so a recreated view gets the
        // same instance for as long as the fragment lives.
        viewModel = ViewModelProvider(this)[getVmClazz(this)]
        // With the default of false, neither back nor a touch outside dismisses the dialog unless
        // a subclass overrides isBackCancelable.
        isCancelable = isBackCancelable()
        // The isRegistered check stops a recreated view from registering a second time, which
        // EventBus would reject.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    fun closeDialog(result: Any? = null) {
        // The result is stored before dismissing because onDismiss reads it. A later call replaces
        // it, and no argument stores null.
        this.result = result
        // The state-loss variant still dismisses after onSaveInstanceState, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // While blocked, onEventResult is skipped too, so the stored result waits for a later
        // dismiss.
        if (isDismissBlocked()) return
        super.onDismiss(dialog)
        onEventResult(result)
    }

    override fun onDestroyView() {
        // This unregisters whether or not useEventBus was true, so a subclass that registered
        // itself is also released.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        onCleared(this)
        super.onDestroyView()
    }
}
