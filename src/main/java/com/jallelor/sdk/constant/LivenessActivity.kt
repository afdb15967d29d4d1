package com.jallelor.sdk.constant

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import com.jallelor.sdk.cameray.Camera
import kotlinx.coroutines.cancel

/** The liveness camera screen, fixed to one orientation; the launcher starts one subclass. */
abstract class LivenessActivity(private val screenOrientation: Int) : Activity(), ContainerActions {
    private lateinit var holder: StateHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = screenOrientation
        holder = StateHolder(this, Camera.open().streams(), PreviewListener { })
        holder.containerActions = this
        setContentView(FrameLayout(this).apply {
            addView(holder.overlayView)
            addView(holder.textView)
        })
        StateHolder.drive(holder, holder)
    }

    override fun onResume() {
        super.onResume()
        holder.view.connected = true
    }

    override fun onPause() {
        holder.view.connected = false
        super.onPause()
    }

    override fun onDestroy() {
        holder.cancel()
        super.onDestroy()
    }

    override fun getState(): StateHolder = holder

    override fun setPhase(message: ContainerActions.SpecialOutcomeMessages) {
        holder.setPhase(StateHolder.LivenessPhase.LIVENESS_SUPPLEMENTARY_FRAME)
    }

    override fun release() {
        finish()
    }
}

class PortraitActivity : LivenessActivity(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

class LandscapeActivity : LivenessActivity(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

class ReversePortraitActivity : LivenessActivity(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)

class ReverseLandscapeActivity : LivenessActivity(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
