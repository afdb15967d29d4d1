// Stand-in for androidx.lifecycle:lifecycle-livedata-core's Observer (an AAR).
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
