package ixrerex.nfc

import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import stubdevices.ixrerex.PassportChip

/**
 * Puts the chip stand-in behind IsoDep: what the reader sends goes to the chip.
 */
@Implements(IsoDep::class)
class ShadowChipIsoDep : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = chip!!.transceive(data)

    companion object {
        var chip: PassportChip? = null
    }
}
