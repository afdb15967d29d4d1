// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR): holds a state
// and moves its observers through the events between the old and the new state.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, Pair<LifecycleEventObserver, Array<State>>>()

    override var currentState: State = State.INITIALIZED
        set(value) {
            field = value
            observers.values.toList().forEach { moveTo(it, value) }
        }

    override fun addObserver(observer: LifecycleObserver) {
        val entry = Pair(Lifecycling.lifecycleEventObserver(observer), arrayOf(State.INITIALIZED))
        observers[observer] = entry
        moveTo(entry, currentState)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun moveTo(entry: Pair<LifecycleEventObserver, Array<State>>, target: State) {
        val state = entry.second
        while (state[0] != target) {
            val event = if (state[0] < target) Event.upFrom(state[0]) else Event.downFrom(state[0])
            state[0] = event!!.targetState
            entry.first.onStateChanged(owner, event)
        }
    }
}
