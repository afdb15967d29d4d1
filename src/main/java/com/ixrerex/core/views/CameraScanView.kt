package com.ixrerex.core.views

import android.content.Context
import android.widget.RelativeLayout

/**
 * The view a scan draws into: the camera manager puts its preview at the bottom of it.
 */
class CameraScanView(context: Context) : RelativeLayout(context)
