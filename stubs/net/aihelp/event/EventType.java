// Stand-in for AIHelp's EventType (an AAR): the events the app listens to, with the number each
// carries as "eventType" in its event JSON.
package net.aihelp.event;

public enum EventType {
    INITIALIZATION(1),
    MESSAGE_ARRIVAL(5);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
