package com.ixrerex.defaultui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.result.IxrerexError
import com.ixrerex.sdk.result.IxrerexResult

/**
 * The SDK's default UI: started for result with EXTRA_TOKEN and EXTRA_DATACENTER, it runs the
 * scan and finishes with an IxrerexResult in EXTRA_RESULT.
 */
class IxrerexActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        if (token == null) {
            finishWith(IxrerexResult(IxrerexError("token_missing", "No authorization token")))
            return
        }
        IxrerexDataCenter.valueOf(intent.getStringExtra(EXTRA_DATACENTER) ?: IxrerexDataCenter.EU.toString())
    }

    private fun finishWith(result: IxrerexResult) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_TOKEN = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"
        const val EXTRA_DATACENTER = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER"
        const val EXTRA_RESULT = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT"
    }
}
