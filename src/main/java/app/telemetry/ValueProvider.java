/*
 * Single-method interface for anything that supplies one value on demand.
 */
package app.telemetry;

public interface ValueProvider {
    Object getValue();
}
