/*
 * Base DialogFragment that inflates a data-binding layout and obtains a ViewModel of the class
 * found by getVmClazz. It then calls initView, createObserver and initData in that order. Its
 * window is full width, transparent, dimmed and not cancelable. On the first resume, after
 * lazyLoadTime milliseconds, it subscribes to NetworkStateManager and forwards later changes to
 * onNetworkStateChanged. Both dismiss paths post a DismissEvent on the default EventBus, carrying
 * the tag given to show and any stored result.
 */
package com.garrilix.mvvm.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import unnamed.DismissEvent
import unnamed.Disposable

abstract class BaseVmDbDialogFragment<VM : BaseViewModel,DB:ViewDataBinding>:DialogFragment() {
    private var viewCreated = false
    /**
     * Read only through isDismissBlocked. A subclass returning true there makes onDismiss skip the
     * DialogFragment handling that normally removes the fragment when its dialog closes.
     */
    private var dismissBlocked:Boolean = false
    open fun isDismissBlocked(): Boolean{
        return dismissBlocked
    }

    /**
     * Delay in milliseconds between the first resume and the start of network-state observation.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    private var disposable: Disposable? = null
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    private var dismissResult:Any? = null
    abstract fun layoutId(): Int
    private val handler = Handler()
    /**
     * Reset to true in each onViewCreated and cleared only inside the delayed runnable, after the
     * observer is registered, so a value delivered during registration itself is not forwarded.
     */
    private var isFirst: Boolean = true
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData(){}
    abstract fun createObserver()
    private var gravity = Gravity.CENTER
    private var tag: String? = ""
    private fun createViewModel(): VM {
        return ViewModelProvider(this)[getVmClazz(this)]
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {
        // Inside onResume an AndroidX fragment still reports STARTED, because RESUMED is reached
        // only after onResume returns, so this test passes on a resume while isFirst is true.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            // 延迟后开始监听网络状态，仅首次可见时执行
            handler.postDelayed({
                if (isLifecycleInvalid()) {
                    return@postDelayed
                }
                NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(
                    this,
                    Observer {
                        if (!isFirst) {
                            onNetworkStateChanged(it)
                        }
                    })
                isFirst = false
            }, lazyLoadTime())
        }
    }

    open fun onNetworkStateChanged(netState: NetState) {

    }


    private fun configureWindow() {
        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window
        if (lifecycleActivity != null && window != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val params = window.attributes
            params.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(0))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            // Dims whatever lies behind the dialog to 0.82; the window background itself is
            // transparent, so the layout draws its own.
            window.setDimAmount(0.82f)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }
    private fun clearState() {
        disposable?.dispose()
        // Observers can match the event by the tag given to show. dismissResult is whatever
        // dismissWithResult last stored, otherwise null.
        EventBus.getDefault().post(DismissEvent(tag, dismissResult))
        viewCreated = false
    }
    override fun dismiss() {
        clearState()
        super.dismiss()
    }
    open fun dismissWithResult( dismissResult :Any?= null) {
        // Stored before clearState so that the posted DismissEvent carries it. Allowing state loss
        // lets the dialog close even after the host has saved its state, and any exception is only
        // printed.
        this.dismissResult = dismissResult
        clearState()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewCreated = true
        configureWindow()
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a still-pending network-observation runnable so that it cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissBlocked()) {
            super.onDismiss(dialog)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        // The ViewModel exists before initView and createObserver, which may use mViewModel, and
        // observers are registered before initData can start loads.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        this.tag = tag
        try {
            val ft = manager.beginTransaction()
            // A remove of this fragment is committed before super.show commits its add. Exceptions
            // from either are printed rather than thrown to the caller.
            ft.remove(this).commit()
            super.show(manager, tag)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }




    protected fun setViewCreated(created: Boolean){
        viewCreated = created
    }

    fun isViewCreated(): Boolean {
        return viewCreated
    }
    /**
     * 用于判断 Dialog 关联的 Activity 或自身生命周期是否已经失效，
     * 以便在对资源操作前做防护处理。
     * 以下情况返回 true：
     * activity 为空；
     * 当前 Activity 正在结束（isFinishing）或已销毁（isDestroyed）；
     * DialogFragment 未被添加（!isAdded）或已分离（isDetached）。
     *
     * @return 返回 true 表示生命周期无效，即不应再处理与生命周期相关的操作，
     * 否则返回 false 表明当前生命周期仍然有效，可以安全地执行接下来的逻辑。
     */
    open fun isLifecycleInvalid(): Boolean {
        val activity: Activity? = lifecycleActivity
        return (activity == null
                || activity.isFinishing
                || activity.isDestroyed
                || !isAdded
                || isDetached)
    }
}
