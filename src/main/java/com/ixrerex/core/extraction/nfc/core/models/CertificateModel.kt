package com.ixrerex.core.extraction.nfc.core.models

import com.ixrerex.core.model.StaticModel
import java.security.cert.X509Certificate

/**
 * The country signing (CSCA) certificates that chips are checked against, by issuing country
 * (ICAO three-letter code as in the MRZ).
 */
class CertificateModel : HashMap<String, MutableList<X509Certificate>>(), StaticModel
