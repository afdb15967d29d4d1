/*
 * Holds an optional visual and an optional audible text as a value: two instances are equal when
 * both fields match, with null matching null, and the hash agrees with that equality.
 */
package com.jallelor.sdk.constant

class PromptMessage(val visual: String?, val audible: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromptMessage) {
            return false
        }
        if (this.visual != other.visual) {
            return false
        }
        if (this.audible != other.audible) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val visualHash = visual?.hashCode() ?: 0
        val audibleHash = audible?.hashCode() ?: 0
        // Null fields count as 0, so PromptMessage(null, null) hashes to 0.
        return visualHash * 31 + audibleHash
    }

    override fun toString(): String {
        return "PromptMessage(visual=" + this.visual + ", audible=" + this.audible + ')'
    }
}
