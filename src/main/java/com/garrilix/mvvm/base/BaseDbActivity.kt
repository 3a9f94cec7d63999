/*
 * Inflates the subclass's data-binding layout in onCreate and attaches it to this activity before
 * calling initView, so the views already exist when initView runs.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** An activity whose content is the data-binding layout layoutId(); initView runs once it is set. */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout update while this activity
        // is active; the binding is not kept in a field.
        DataBindingUtil.setContentView<DB>(this, layoutId()).lifecycleOwner = this
        initView(savedInstanceState)
    }

    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
