/*
 * Caches LDS files by file id alongside a re-readable stream of each file's encoded bytes. putFile
 * fills both maps. getLdsFile returns the cached object, or decodes one from the stream and caches
 * it, so repeated lookups decode at most once.
 */
package ixrerex.nfc

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.TreeMap
import java.util.logging.Logger
import org.jmrtd.PassportService
import org.jmrtd.io.SplittableInputStream
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile

internal class LdsFileStore {
    /**
     * TreeMap keeps entries ordered by file id.
     */
    val files: MutableMap<Short?, LDSFile?> = TreeMap()
    val streams: MutableMap<Short?, SplittableInputStream?> = TreeMap()

    fun putSodFile(sod: SODFile) {
        if ((sod as Any) is COMFile) {
            putFile(PassportService.EF_COM, sod)
        } else {
            putFile(PassportService.EF_SOD, sod)
        }
    }

    @Throws(IOException::class)
    fun getLdsFile(fid: Short): LDSFile {
        var file = files[fid]
        if (file != null) {
            return file
        }
        val splittableInputStream = streams[fid]
        if (splittableInputStream != null) {
            file =
                LDSFileUtil.getLDSFile(fid, splittableInputStream.getInputStream(0))
            // Caching the decoded file means the next lookup for this fid takes the early return
            // above.
            files[fid] = file
            return file!!
        }
        // Example: an fid of 0x1E with neither a file nor a stream throws with the message "No
        // stream for 1e".
        throw IOException("No stream for " + Integer.toHexString(fid.toInt()))
    }

    fun putFile(fid: Short, file: SODFile) {
        files[fid] = file
        val encoded = file.encoded
        streams[fid] = SplittableInputStream(
            ByteArrayInputStream(encoded),
            encoded.size
        )
    }

    companion object {
        init {
            Logger.getLogger("org.jmrtd")
        }
    }
}
