/*
 * Opens the full-screen capture activity that matches the orientation set in the camera options,
 * as the LaunchTarget for an assurance type. The context may be any Context, not only an activity.
 */
package com.jallelor.sdk.constant

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.LaunchTarget
import com.jallelor.sdk.model.AssuranceType
import com.jallelor.sdk.statemachine.CameraOptions
import com.jallelor.sdk.utils.BaseCoroutineScope

class CameraActivityLauncher(private val context: Context, private val settings: CameraOptions, private val surfaceTexture: SurfaceTexture?) : BaseCoroutineScope(), LaunchTarget {
    override fun launchActivity(assuranceType: AssuranceType) {
        val withSurfaceTextureArgument: Boolean = assuranceType == AssuranceType.LIVENESS && surfaceTexture != null
        if (withSurfaceTextureArgument) {
            throw NotImplementedError()
        }

        // The when covers every Orientation value, so it needs no else branch. Each orientation
        // has its own activity class.
        val nextActivityClass: Class<*> = when (settings.camera.orientation) {
            Orientation.PORTRAIT -> PortraitActivity::class.java
            Orientation.LANDSCAPE -> LandscapeActivity::class.java
            Orientation.REVERSE_PORTRAIT -> ReversePortraitActivity::class.java
            Orientation.REVERSE_LANDSCAPE -> ReverseLandscapeActivity::class.java
        }

        val intent: Intent = Intent(context, nextActivityClass)
        // Starting an activity from a context that is not an activity throws on Android unless
        // FLAG_ACTIVITY_NEW_TASK is set, so the flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
