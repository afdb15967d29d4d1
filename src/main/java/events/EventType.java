package events;

/** Kinds of tracked events; toString gives the name the server receives. */
public enum EventType {
    REFERRER("referrer"),
    APP_EVENT("app_event"),
    ACCOUNT_DATA("account_data");

    private final String name;

    EventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
