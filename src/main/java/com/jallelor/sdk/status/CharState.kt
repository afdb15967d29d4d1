package com.jallelor.sdk.status

/** Status carried on the char state stream. */
class CharState
