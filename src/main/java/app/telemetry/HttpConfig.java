package app.telemetry;

/** Connection settings of the tracker's HTTP requests. */
public class HttpConfig {
    public int connectTimeout = 10000;
}
