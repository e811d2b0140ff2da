package app.data

/** The settings screens' name for a DAO of the lexicon database. */
typealias DictionaryDao = app.dictionary.LexiconDao
