package com.jallelor.sdk.model

/** The kind of check a launched camera activity performs. */
enum class AssuranceType { LIVENESS }
