// Stand-in for an ePassport's chip (a device): holds the LDS files a test makes (by file id) and
// answers APDUs as an ICAO 9303 chip does: SELECT of the applet, then Basic Access Control with
// the key from the MRZ's document number, birth and expiry dates (GET CHALLENGE, EXTERNAL
// AUTHENTICATE), then SELECT FILE and READ BINARY under 3DES secure messaging. Commands with a
// wrong MAC or before access control are refused.
package stubdevices.ixrerex

import org.jmrtd.Util
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class PassportChip(private val files: Map<Short, ByteArray>, documentNumber: String, dateOfBirth: String, dateOfExpiry: String) {
    private val random = SecureRandom()
    private val keySeed = Util.computeKeySeed(documentNumber.padEnd(9, '<'), dateOfBirth, dateOfExpiry, "SHA-1", true)
    private val kEnc = Util.deriveKey(keySeed, Util.ENC_MODE)
    private val kMac = Util.deriveKey(keySeed, Util.MAC_MODE)
    private var rndIcc: ByteArray? = null
    private var ksEnc: SecretKey? = null
    private var ksMac: SecretKey? = null
    private var ssc = 0L
    private var selected: ByteArray? = null

    @Synchronized
    fun transceive(apdu: ByteArray): ByteArray {
        val ins = apdu[1].toInt() and 0xFF
        if ((apdu[0].toInt() and 0x0C) == 0x0C) return secureCommand(apdu)
        return when (ins) {
            0xA4 -> sw(0x9000)
            0x84 -> ByteArray(8).also { random.nextBytes(it); rndIcc = it } + sw(0x9000)
            0x82 -> externalAuthenticate(apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)))
            else -> sw(0x6982)
        }
    }

    private fun externalAuthenticate(data: ByteArray): ByteArray {
        val challenge = rndIcc ?: return sw(0x6985)
        if (data.size != 40) return sw(0x6700)
        val eIfd = data.copyOfRange(0, 32)
        if (!mac(kMac, eIfd).contentEquals(data.copyOfRange(32, 40))) return sw(0x6300)
        val s = cipher(Cipher.DECRYPT_MODE, kEnc, eIfd)
        if (!s.copyOfRange(8, 16).contentEquals(challenge)) return sw(0x6300)
        val rndIfd = s.copyOfRange(0, 8)
        val kIfd = s.copyOfRange(16, 32)
        val kIcc = ByteArray(16).also { random.nextBytes(it) }
        val eIcc = cipher(Cipher.ENCRYPT_MODE, kEnc, challenge + rndIfd + kIcc)
        val seed = ByteArray(16) { (kIfd[it].toInt() xor kIcc[it].toInt()).toByte() }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE)
        ksMac = Util.deriveKey(seed, Util.MAC_MODE)
        ssc = java.nio.ByteBuffer.wrap(challenge.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8)).long
        rndIcc = null
        return eIcc + mac(kMac, eIcc) + sw(0x9000)
    }

    private fun secureCommand(apdu: ByteArray): ByteArray {
        val encKey = ksEnc ?: return sw(0x6982)
        val macKey = ksMac!!
        val header = byteArrayOf((apdu[0].toInt() or 0x0C).toByte(), apdu[1], apdu[2], apdu[3])
        val body = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)) else ByteArray(0)
        val objects = LinkedHashMap<Int, ByteArray>()
        val encoded = LinkedHashMap<Int, ByteArray>()
        var i = 0
        while (i < body.size) {
            val tag = body[i].toInt() and 0xFF
            var length = body[i + 1].toInt() and 0xFF
            var start = i + 2
            if (length == 0x81) { length = body[i + 2].toInt() and 0xFF; start = i + 3 }
            else if (length == 0x82) { length = ((body[i + 2].toInt() and 0xFF) shl 8) or (body[i + 3].toInt() and 0xFF); start = i + 4 }
            objects[tag] = body.copyOfRange(start, start + length)
            encoded[tag] = body.copyOfRange(i, start + length)
            i = start + length
        }
        ssc++
        val macInput = sscBytes() + Util.pad(header, 8) + (encoded[0x87] ?: ByteArray(0)) + (encoded[0x97] ?: ByteArray(0))
        if (!mac(macKey, macInput).contentEquals(objects[0x8E])) {
            ksEnc = null
            return sw(0x6988)
        }
        val data = objects[0x87]?.let { Util.unpad(cipher(Cipher.DECRYPT_MODE, encKey, it.copyOfRange(1, it.size))) }
        var status = 0x9000
        var answer = ByteArray(0)
        when (apdu[1].toInt() and 0xFF) {
            0xA4 -> {
                val fid = (((data!![0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)).toShort()
                selected = files[fid]
                if (selected == null) status = 0x6A82
            }
            0xB0 -> {
                val file = selected
                val offset = ((apdu[2].toInt() and 0x7F) shl 8) or (apdu[3].toInt() and 0xFF)
                val le = (objects[0x97]?.let { it[0].toInt() and 0xFF } ?: 0).let { if (it == 0) 256 else it }
                when {
                    file == null -> status = 0x6986
                    offset >= file.size -> status = 0x6B00
                    else -> answer = file.copyOfRange(offset, minOf(file.size, offset + le))
                }
            }
            else -> status = 0x6D00
        }
        ssc++
        val out = ByteArrayOutputStream()
        if (answer.isNotEmpty()) out.write(tlv(0x87, byteArrayOf(1) + cipher(Cipher.ENCRYPT_MODE, encKey, Util.pad(answer, 8))))
        out.write(tlv(0x99, sw(status)))
        out.write(tlv(0x8E, mac(macKey, sscBytes() + out.toByteArray())))
        return out.toByteArray() + sw(status)
    }

    private fun sscBytes() = java.nio.ByteBuffer.allocate(8).putLong(ssc).array()

    private fun tlv(tag: Int, value: ByteArray): ByteArray {
        val length = when {
            value.size < 0x80 -> byteArrayOf(value.size.toByte())
            value.size <= 0xFF -> byteArrayOf(0x81.toByte(), value.size.toByte())
            else -> byteArrayOf(0x82.toByte(), (value.size shr 8).toByte(), value.size.toByte())
        }
        return byteArrayOf(tag.toByte()) + length + value
    }

    private fun cipher(mode: Int, key: SecretKey, data: ByteArray): ByteArray =
        Cipher.getInstance("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }.doFinal(data)

    /** ISO 9797-1 MAC algorithm 3 over the data padded by method 2. */
    private fun mac(key: SecretKey, data: ByteArray): ByteArray =
        Mac.getInstance("ISO9797Alg3Mac", Util.getBouncyCastleProvider()).apply { init(key) }.doFinal(Util.pad(data, 8))

    private fun sw(status: Int) = byteArrayOf((status shr 8).toByte(), status.toByte())
}
