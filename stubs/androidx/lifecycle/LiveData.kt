// Stand-in for androidx.lifecycle:lifecycle-livedata-core's LiveData (an AAR): a value whose
// observers hear each change while their owner is at least STARTED, and are dropped when it is
// destroyed.
package androidx.lifecycle

open class LiveData<T> {
    private val observers = LinkedHashMap<Observer<in T>, LifecycleOwner>()
    private var hasValue = false
    private var data: T? = null

    val value: T?
        get() = data

    protected open fun setValue(value: T) {
        data = value
        hasValue = true
        observers.toList().forEach { (observer, owner) -> dispatch(observer, owner) }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers[observer] = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
            else if (observers.containsKey(observer)) dispatch(observer, source)
        })
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatch(observer: Observer<in T>, owner: LifecycleOwner) {
        if (hasValue && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            observer.onChanged(data as T)
        }
    }
}

open class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)
}
