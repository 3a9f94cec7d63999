package com.common.scan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R

/** Hosts a scan result page, of the class and with the arguments it was started with. */
class ScanResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_fragment)
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGUMENTS = "arguments"

        fun start(fragment: Fragment, activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(
                Intent(activity, ScanResultActivity::class.java)
                    .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                    .putExtra(EXTRA_ARGUMENTS, fragment.arguments)
            )
        }
    }
}
