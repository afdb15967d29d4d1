package com.jallelor.sdk.config

/** Option sets the SDK switches on. */
class Options private constructor() {
    enum class Camera { EXTERNAL, FRONT }
    enum class Filter { BLUR, CLEAR }
    enum class LineStyle { CLASSIC, VIBRANT, SHADED }
}
