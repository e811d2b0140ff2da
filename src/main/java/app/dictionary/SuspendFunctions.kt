package app.dictionary

import app.core.DatabaseHolder

/** The name under which SuspendContinuation re-enters LearningQueries.recordUsage. */
suspend fun recordUsage(store: DatabaseHolder, start: Long, end: Long): Any? = LearningQueries.recordUsage(store, start, end)
