package com.garrilix.mvvm.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The activity this fragment is attached to, or null when it is not attached. */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
