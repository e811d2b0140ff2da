/*
 * Declares no members, so implementing it only tags a type.
 */
package app.dictionary;

public interface Marker {
}
