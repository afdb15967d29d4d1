package com.ixrerex.core.scanpart

import android.app.Activity
import com.ixrerex.core.Controller
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface

/**
 * One running part of a scan: started on the scanning activity, it ends by calling the scan part
 * interface with its result or an error.
 */
abstract class ScanPart<T : ScanPartModel>(
    val controller: Controller,
    val credential: IxrerexCredential,
    val scanPartModel: T,
    val scanPartInterface: IxrerexScanPartInterface
) {
    abstract fun start(activity: Activity)

    abstract fun stop()
}
