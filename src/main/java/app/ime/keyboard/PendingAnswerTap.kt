package app.ime.keyboard

import android.graphics.RectF

/** A deferred tap on [rect] that opens the answer panel and then runs [onAccept] (KeyboardUpdateTask 1). */
class PendingAnswerTap(@JvmField val onAccept: Function0<Unit>?, @JvmField val rect: RectF)
