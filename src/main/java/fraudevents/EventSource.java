package fraudevents;

/**
 * Where a queued value comes from; toString gives the name the server receives.
 */
public enum EventSource {
    MERCHANT_ACCOUNT_ID("merchant_account_id");

    private final String name;

    EventSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
