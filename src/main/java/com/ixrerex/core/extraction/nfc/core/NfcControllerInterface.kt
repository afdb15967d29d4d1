package com.ixrerex.core.extraction.nfc.core

import android.app.Activity
import android.content.Context

import com.ixrerex.core.extraction.nfc.core.models.CertificateModel
import com.ixrerex.core.model.SubscriberWithUpdate

import ixrerex.nfc.NfcReadUpdate
import ixrerex.nfc.TagAccessSpec

/**
 * Implementations are looked up through ServiceLocator. hasNfcFeature only reports NFC hardware
 * and stays true when NFC is switched off, so use isNfcEnabled for the user setting. Tags are
 * processed only while setEnabled(true) is in effect.
 */
interface NfcControllerInterface {
    /**
     * Method to start listening for NFC Tags.
     *
     * @param caller Provide your activity to listen for passport Tags on
     */
    fun start(caller: Activity?)

    /**
     * Method to stop listening for NFC Tags and disable the reader
     */
    fun stop()

    /**
     * Return true if current device has nfc feature.
     *
     * @param context The context to check
     * @return true, if the feature is available
     */
    fun hasNfcFeature(context: Context): Boolean

    /**
     * Enable or Disable the NFC subscriber manually.
     *
     * @param active iff true, nfc subscriber will be enabled.
     */
    fun setEnabled(active: Boolean)

    /**
     * The current certificate model of the controller to validate passports against, or null if not available.
     */
    var certificateModel: CertificateModel?

    /**
     * The subscriber that is notified upon authentication events.
     */
    var subscriber: SubscriberWithUpdate<NfcReadUpdate, NfcReadUpdate>?

    /**
     * The tag access spec used for reading tags.
     */
    var tagAccessSpec: TagAccessSpec?

    /**
     * Check if the current device has NFC feature and enabled
     *
     * @param context the context to check the feature for
     * @return true, if the feature is available and enabled
     */
    fun isNfcEnabled(context: Context): Boolean
}
