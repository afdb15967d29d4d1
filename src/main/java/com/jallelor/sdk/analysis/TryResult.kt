package com.jallelor.sdk.analysis

/** The result of analysing one frame. */
class TryResult
