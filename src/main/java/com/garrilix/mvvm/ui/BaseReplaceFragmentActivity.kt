/*
 * start and intent carry only the fragment's class name and its arguments bundle as extras;
 * onCreate rebuilds a new fragment from them through the fragment factory. Any other state set on
 * the passed fragment instance is lost. By default the factory needs a public no-argument
 * constructor.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R

/** Hosts one fragment, of the class and with the arguments it was started with, as its whole page. */
open class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_fragment)
        // After a recreation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            // A missing fragment extra throws at the !!.
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            // A null arguments extra leaves the new fragment without arguments.
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGUMENTS = "arguments"

        /** Opens a page hosting [fragment], through [launcher] when one is given. */
        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>? = null) {
            // A null activity makes start do nothing.
            val intent = intent(activity ?: return, BaseReplaceFragmentActivity::class.java, fragment)
            // With a launcher, the result goes to that launcher's callback; plain startActivity
            // delivers no result.
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }

        /** The intent that opens [host], a page of this kind, hosting [fragment]. */
        fun intent(activity: Activity, host: Class<out BaseReplaceFragmentActivity>, fragment: Fragment): Intent =
            Intent(activity, host)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGUMENTS, fragment.arguments)
    }
}
