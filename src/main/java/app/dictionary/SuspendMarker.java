/*
 * Empty marker type; SuspendContinuation keeps a field of it.
 */
package app.dictionary;

public interface SuspendMarker {
}
