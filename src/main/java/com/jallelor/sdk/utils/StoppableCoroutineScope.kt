package com.jallelor.sdk.utils

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope that can be stopped. */
interface StoppableCoroutineScope : CoroutineScope
