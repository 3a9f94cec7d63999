// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: a LiveData whose fragment observers get only the values set after they start observing.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val start = version
        observe(fragment.viewLifecycleOwner) {
            if (version > start) observer.onChanged(it)
        }
    }
}
