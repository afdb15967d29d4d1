package org.cocos2dx.javascript

import android.app.Activity
import android.os.Looper
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.games.poker.no4.us.w2k.R
import com.ixrerex.core.environment.Environment
import com.ixrerex.defaultui.IxrerexActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubservers.ixrerex.IxrerexServer

/**
 * ID verification as the game starts it: AppActivity.ixrerexStart, the SDK's activity, and the
 * result tracked in onActivityResult.
 */
@RunWith(RobolectricTestRunner::class)
class AppActivityIxrerexTest {
    private val server = IxrerexServer()

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.SERVER_URL_SETTING)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun verificationResultIsTrackedACancelledScanIsNotAndAUrlWithoutTokenStartsNothing() {
        System.setProperty(Environment.SERVER_URL_SETTING, server.url)
        val app = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val analytics = ThinkingAnalyticsSDK.sharedInstance(app, app.getString(R.string.ta_app_id), app.getString(R.string.ta_server_url))

        AppActivity.ixrerexStart("https://verify.example/start?foo=1", 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivityForResult)

        for ((token, expected) in listOf(server.issueToken("SG", JSONArray()) to "Success", "forged" to "invalid_token")) {
            AppActivity.ixrerexStart("https://verify.example/start?authorizationToken=$token", 2)
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(app).nextStartedActivityForResult
            assertEquals(31415, started.requestCode)
            assertEquals("SG", started.intent.getStringExtra(IxrerexActivity.EXTRA_DATACENTER))

            val sdk = Robolectric.buildActivity(IxrerexActivity::class.java, started.intent).setup().get()
            idleUntil { sdk.isFinishing }
            shadowOf(app).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)

            assertEquals("ixrerex_result {\"result\":\"$expected\"}", analytics.tracked.last())
        }

        // A cancelled scan comes back with no data: nothing is tracked.
        AppActivity.ixrerexStart("https://verify.example/start?authorizationToken=${server.issueToken("EU", JSONArray())}", 3)
        shadowOf(Looper.getMainLooper()).idle()
        val cancelled = shadowOf(app).nextStartedActivityForResult
        val tracked = analytics.tracked.size
        shadowOf(app).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        assertEquals(tracked, analytics.tracked.size)
    }
}
