/*
 * Starting builds an AnimatorSet from the Builder's settings and keeps it, along with any copy
 * view it added, so stop can cancel the set and remove the copy. start always stops any earlier
 * run first. The listener hears onStart right after the set starts, and onEnd after the copy has
 * been removed.
 */
package com.garrilix.answer.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity

/**
 * Plays a short effect from [target] in [container]: a container that is a view group gets a
 * copy of the target that grows and fades there; any other container pulses itself.
 */
class AnimManager private constructor(private val builder: Builder) {
    private var animator: Animator? = null
    private var flyer: View? = null

    fun start() {
        stop()
        // With no container or no target set, start only stops an earlier run and returns, and the
        // listener hears nothing.
        val container = builder.container ?: return
        val target = builder.target ?: return
        val moving: View = if (container is ViewGroup) {
            // Both positions are window coordinates, so their difference places the copy over the
            // target inside the container. For example, a target at (300, 500) and a container at
            // (0, 200) put the copy at x 300, y 300.
            val from = IntArray(2).also { target.getLocationInWindow(it) }
            val into = IntArray(2).also { container.getLocationInWindow(it) }
            ImageView(container.context).apply {
                // This gives the copy a separate drawable instance, so its bounds do not change
                // the target's own background. It is null when the target has no background.
                background = target.background?.constantState?.newDrawable()
                // The size is at least 1 by 1, so a target not yet laid out, with size 0, still
                // yields a view.
                container.addView(this, FrameLayout.LayoutParams(maxOf(target.width, 1), maxOf(target.height, 1)))
                x = (from[0] - into[0]).toFloat()
                y = (from[1] - into[1]).toFloat()
                flyer = this
            }
        } else container
        // Both scales go from 1 to 1.3 and back to 1. Alpha fades the copy out, but it stays at 1
        // when the container pulses itself.
        animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(moving, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(moving, View.SCALE_Y, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(moving, View.ALPHA, 1f, if (moving === container) 1f else 0f)
            )
            // The Builder's default is 600 ms.
            duration = builder.duration.toLong()
            addListener(object : AnimatorListenerAdapter() {
                // This also fires when the set is cancelled, so stop triggers the listener's onEnd
                // too.
                override fun onAnimationEnd(animation: Animator) {
                    removeFlyer()
                    builder.listener?.onEnd(this@AnimManager)
                }
            })
            start()
        }
        // This is called after the set starts, so it follows the onEnd of any run that stop just
        // cancelled.
        builder.listener?.onStart(this)
    }

    fun stop() {
        animator?.let {
            // The field is cleared before cancel, which fires onAnimationEnd; a start called from
            // that callback then finds no old animator to cancel again.
            animator = null
            it.cancel()
        }
        removeFlyer()
    }

    private fun removeFlyer() {
        // The copy is detached from its current parent, if it has one; a copy with no parent is
        // simply dropped.
        flyer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        flyer = null
    }

    enum class AnimModule { SMALL }

    interface Listener {
        fun onStart(manager: AnimManager)
        fun onEnd(manager: AnimManager)
    }

    class Builder {
        internal var activity: FragmentActivity? = null
        internal var duration = 600
        internal var module = AnimModule.SMALL
        internal var target: View? = null
        internal var container: View? = null
        internal var listener: Listener? = null
        internal var imageUrl: String? = null

        fun activity(activity: FragmentActivity) = apply { this.activity = activity }
        fun duration(duration: Int) = apply { this.duration = duration }
        fun module(module: AnimModule) = apply { this.module = module }
        fun target(target: View) = apply { this.target = target }
        fun container(container: View) = apply { this.container = container }
        fun listener(listener: Listener) = apply { this.listener = listener }
        fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }
        fun build() = AnimManager(this)
    }
}
