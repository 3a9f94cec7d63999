package com.garrilix.answer

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun inflatesALayoutThroughTheGeneratedR() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.activity_replace_fragment, null)
        assertEquals(R.id.content, view.id)
        assertEquals("layout/activity_replace_fragment_0", view.tag)
        assert(view is FrameLayout)
    }
}
