package ixrerex.nfc

import com.ixrerex.core.models.MrtdDataModel

/**
 * A step of reading a chip: its state, how far the reading is (0-100), and when done, the data.
 */
class NfcReadUpdate(val state: State, val progress: Int, val dataModel: MrtdDataModel? = null) {
    enum class State { ACCESS_GRANTED, READING, DONE }
}
