package com.ixrerex.commons.camera

import java.io.Serializable

data class Size(var width: Int, var height: Int) : Serializable
