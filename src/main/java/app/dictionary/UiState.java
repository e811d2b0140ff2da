package app.dictionary;

/**
 * Marker with no members; ErrorResult and Preview implement it.
 */
public interface UiState {}
