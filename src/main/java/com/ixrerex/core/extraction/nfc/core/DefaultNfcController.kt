/*
 * Drives Android NFC reader mode for one activity and starts a PassportAuthenticator when a tag is
 * accepted. start stores the activity weakly, resolves the adapter and sets the active flag, then
 * posts an enable message to the main-looper handler 250 ms later. handleMessage turns reader mode
 * on or off only if that activity is still alive. A tag is handled only while the controller is
 * active and both certificateModel and tagAccessSpec are set, so callers assign those before tags
 * arrive. stop cancels a running authenticator, disables reader mode at once and clears the
 * activity.
 */
package com.ixrerex.core.extraction.nfc.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator

import com.ixrerex.commons.log.Log
import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.model.SubscriberWithUpdate

import java.lang.ref.WeakReference

import ixrerex.nfc.PassportAuthenticator
import ixrerex.nfc.IsoDepCardService
import ixrerex.nfc.NfcReadUpdate
import ixrerex.nfc.TagAccessSpec

import kotlinx.coroutines.cancel

class DefaultNfcController : NfcControllerInterface, NfcAdapter.ReaderCallback,
    Handler.Callback {
    @Transient
    private var nfcAdapter: NfcAdapter? = null

    private var isActive = false
    private val handler: Handler = Handler(Looper.getMainLooper(), this)
    private var passportAuthenticator: PassportAuthenticator? = null
    /**
     * Held weakly so the controller does not keep an activity alive; it is null after stop.
     */
    private var caller: WeakReference<Activity?>? = null

    override var certificateModel: CertificateModel? = null
    override var subscriber: SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate>? = null
    override var tagAccessSpec: TagAccessSpec? = null

    @Synchronized
    private fun initNfcAdapter() {
        // This gives null when no activity is held, the activity is gone, or the device has no
        // adapter; the later nfcAdapter?. calls then do nothing.
        nfcAdapter = (caller?.get()?.getSystemService(Context.NFC_SERVICE) as NfcManager?)?.defaultAdapter
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns false without touching the adapter when the activity is gone or destroyed, so a
        // delayed enable from start is dropped after the activity ends.
        val activity = caller?.get()?.takeIf { !it.isDestroyed } ?: return false
        try {
            when (msg.what) {
                MESSAGE_DISABLE -> {
                    nfcAdapter?.disableReaderMode(activity)
                }
                MESSAGE_ENABLE -> {
                    // Listens for NFC-A, B, F and V tags with no extra options, and this object
                    // receives the tags in onTagDiscovered.
                    nfcAdapter?.enableReaderMode(
                        activity,
                        this@DefaultNfcController,
                        NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V,
                        null
                    )
                }
            }
            // Unknown message codes also return true.
            return true
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }
        return false
    }

    override fun hasNfcFeature(context: Context): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

    @Synchronized
    override fun isNfcEnabled(context: Context): Boolean {
        // Unlike initNfcAdapter, this reads the adapter from the given context, so it works before
        // start is called; a device with no adapter gives false.
        NfcAdapter.getDefaultAdapter(context)?.also {
            if (it.isEnabled) {
                return true
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    override fun onTagDiscovered(tag: Tag) {
        // isActive is read again inside the lock because setEnabled, which locks this same object,
        // can clear it after this first check.
        if (isActive && certificateModel != null && tagAccessSpec != null) {
            try {
                // have a click
                (caller?.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrate(100)
                    }
                }
            } catch (ignore: Exception) {
            }
            // A running authenticator is kept. Otherwise a new one gets the subscriber
            // before start() runs.
            synchronized(this) {
                // Example: while the previous authenticator's running flag is true, a second tag
                // is ignored; once setEnabled(false) resets the flag, the next tag creates a new
                // authenticator.
                if (isActive && passportAuthenticator?.running?.get() != true) passportAuthenticator = PassportAuthenticator(
                    certificateModel!!, IsoDepCardService(tag), tagAccessSpec!!
                ).also { newAuthenticator ->
                    subscriber?.let { subscriber ->
                        newAuthenticator.subscribe(subscriber)
                    }
                    newAuthenticator.start()
                }
            }
        }
    }

    @Synchronized
    override fun setEnabled(active: Boolean) {
        isActive = active
        // Cancels the job, clears it and resets running to false, so the next tag builds a fresh
        // authenticator.
        if (!active && passportAuthenticator != null) {
            subscriber?.let { passportAuthenticator?.unsubscribe(it) }
            Log.v("PassportAuthenticator", "Cancelling NFC extraction")
            passportAuthenticator?.job?.cancel("NFC extraction cancelled")
            passportAuthenticator?.job = null
            passportAuthenticator?.running?.set(false)
        }
    }

    override fun start(caller: Activity?) {
        // If an activity is already held, reader mode is disabled on it synchronously before the
        // new activity replaces it.
        if (this.caller?.get() != null) {
            Message.obtain(handler, MESSAGE_DISABLE).also {
                handleMessage(it)
            }
        }
        this.caller = WeakReference(caller)
        this.initNfcAdapter()
        this.setEnabled(true)
        // Enabling is delayed and goes through the main-thread handler, while disabling in start
        // and stop runs directly on the calling thread.
        this.handler.sendEmptyMessageDelayed(MESSAGE_ENABLE, 250)
    }

    override fun stop() {
        this.setEnabled(false)
        // The adapter is looked up again from the activity that is still held, so the disable
        // below can reach it; caller is cleared only afterwards.
        this.initNfcAdapter()
        Message.obtain(this.handler, MESSAGE_DISABLE).also {
            this.handleMessage(it)
        }
        this.caller = null
    }

    companion object {
        /**
         * These are the what codes that handleMessage switches on.
         */
        private const val MESSAGE_ENABLE = 2
        private const val MESSAGE_DISABLE = 1
    }
}
