/*
 * Declares no members; PairedContinuation.owner is typed with this interface.
 */
package app.dictionary;

public interface PlaceholderState {}
