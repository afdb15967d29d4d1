/*
 * Mutable holder for an integer range, given by start and end, together with a single character.
 */
package app.telemetry;

public final class Span {
    public int end;
    public char eq;
    public int start;
}
