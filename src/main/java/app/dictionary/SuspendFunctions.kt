package app.dictionary

import app.core.DatabaseHolder

/** The name under which SuspendContinuation re-enters LearningQueries.deleteLearningRange. */
suspend fun deleteLearningRange(store: DatabaseHolder, start: Long, end: Long): Any? = LearningQueries.deleteLearningRange(store, start, end)
