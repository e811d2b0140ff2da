package app.jieba

/** The segmenter state the service's ensureJiebaReady frame (JiebaReadyContinuation) keeps across a suspension. */
class JiebaState
