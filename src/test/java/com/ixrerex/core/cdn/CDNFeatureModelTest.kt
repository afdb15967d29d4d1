package com.ixrerex.core.cdn

import android.app.Application
import com.ixrerex.core.environment.Environment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubservers.ixrerex.IxrerexServer
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CDNFeatureModelTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = IxrerexServer()

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.CDN_URL_SETTING)
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun setUpLoadAndCleanUp() {
        val ocr = "ocr model".toByteArray()
        val face = "face model".toByteArray()
        val directory = folder.root
        File(directory, "retired/x.bin").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
        File(directory, "ocr/model/ocr.bin").apply { parentFile!!.mkdirs() }.writeBytes(ocr)
        server.putFile("models/face.bin", face)
        System.setProperty(Environment.CDN_URL_SETTING, server.cdnUrl)
        val model = CDNFeatureModel().apply { this.directory = directory }

        model.setup(JSONArray()
            .put(JSONObject().put("name", "ocr").put("file", "models/ocr.bin").put("sha256", sha256(ocr)))
            .put(JSONObject().put("name", "face").put("file", "models/face.bin").put("sha256", sha256(face))))

        assertFalse(File(directory, "retired").exists())
        assertFalse(File(directory, "ocr/model").exists())
        assertTrue(model.has("ocr"))
        assertFalse(model.has("face"))

        model.load("face")
        assertTrue(model.has("face"))
        assertArrayEquals(face, File(directory, "face/face.bin").readBytes())

        model.clean("ocr")
        assertFalse(model.has("ocr"))
    }
}
