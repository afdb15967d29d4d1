package com.ixrerex.core.model

import java.io.Serializable

/**
 * A model the DataManager holds for the whole session (configuration, downloaded data).
 */
interface StaticModel : Serializable
