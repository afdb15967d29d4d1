package ixrerex.nfc

import org.jmrtd.lds.icao.MRZInfo

/**
 * The data groups read from a chip: the MRZ (DG1), and DG11 and DG12 when the chip has them.
 */
internal class LdsData(
    val mrzInfo: MRZInfo?,
    val dg11: Dg11FileData?,
    val dg12: Dg12FileData?
)
