package ixrerex.nfc

import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import java.io.IOException

/**
 * The card service over a discovered tag: APDUs go to the chip through IsoDep.
 */
class IsoDepCardService(tag: Tag) : CardService() {
    private val isoDep: IsoDep = IsoDep.get(tag) ?: throw IllegalArgumentException("Tag is not IsoDep")
    private var open = false

    @Throws(CardServiceException::class)
    override fun open() {
        try {
            if (!isoDep.isConnected) isoDep.connect()
            isoDep.timeout = 10000
            open = true
        } catch (e: IOException) {
            throw CardServiceException(e.toString())
        }
    }

    override fun isOpen(): Boolean = open

    @Throws(CardServiceException::class)
    override fun transmit(commandAPDU: CommandAPDU): ResponseAPDU {
        try {
            return ResponseAPDU(isoDep.transceive(commandAPDU.bytes))
        } catch (e: IOException) {
            throw CardServiceException(e.toString())
        }
    }

    override fun getATR(): ByteArray? = isoDep.historicalBytes

    override fun close() {
        try {
            isoDep.close()
        } catch (ignore: IOException) {
        }
        open = false
    }

    override fun isConnectionLost(e: Exception): Boolean = e is TagLostException || e.cause is TagLostException
}
