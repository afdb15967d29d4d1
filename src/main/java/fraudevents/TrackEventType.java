package fraudevents;

/**
 * The app events the tracker reports; toString gives the name the server receives.
 */
public enum TrackEventType {
    ACCOUNT_LOGIN("account_login"),
    ACCOUNT_ID_ADDED("account_id_added"),
    ACCOUNT_LOGOUT("account_logout"),
    ADD_TO_CART("add_to_cart"),
    APP_ACTIVE("app_active");

    private final String name;

    TrackEventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
