/*
 * Empty abstract base type; it declares no fields or methods.
 */
package app.telemetry;

public abstract class AbstractMarker {
}
