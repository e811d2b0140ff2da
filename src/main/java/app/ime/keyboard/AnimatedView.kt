/*
 * Keeps the keys as rectangles computed from the current width: rebuildKeys lays out the bar from
 * candidates or from tabs and tools, then the mode's row specs, bottom-aligned in four row slots.
 * onTouchEvent hit-tests that list and onDraw paints it, bar keys separately from the rest.
 * refresh pulls predictions and mode from the service and rebuilds, animating a mode change, while
 * pressKey and keyLabels lay the view out on demand so they work before the system measures it.
 * Touch state (downKey, downX, downY, slid, longFired) lives from ACTION_DOWN to ACTION_UP, and a
 * main-looper handler runs the long press and a post-release update.
 */
package app.ime.keyboard

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import app.dictionary.ChineseLayout
import app.dictionary.DarkMode
import app.dictionary.ErrorResult
import app.dictionary.ImageChoice
import app.dictionary.Preview
import com.weike.ime.ime.WeikeInputMethodService
import java.io.File

/**
 * The keyboard: a bar (candidates while there are any, else the mode tabs and tool keys) over the
 * keys of the current [KeyboardMode], drawn as plain rounded rectangles with labels. Touches on a
 * key run its action; sizes, theme and logo come from the service's settings.
 */
class AnimatedView(
    @JvmField val service: WeikeInputMethodService,
    @JvmField val actions: KeyboardActions,
) : View(service) {
    /**
     * Copied from service.predictionCandidates on each refresh; the bar itself is built from
     * provideCandidateState.
     */
    @JvmField var predictions: List<Candidate> = emptyList()
    /**
     * A copy of the pressed key's rect; drawing matches keys against it with RectF value equality,
     * so a rebuilt key with the same bounds still shows as pressed.
     */
    @JvmField var highlightRect: RectF? = null
    /**
     * Set to the panel bounds each time drawAnswer runs.
     */
    @JvmField var answerRect: RectF? = null
    @JvmField var pendingQuery: PendingAnswerTap? = null
    @JvmField var pressed = false
    @JvmField var animating = false
    @JvmField var hidden = false
    @JvmField var answerVisible = false
    @JvmField var expanded = false
    @JvmField var dismissing = false
    @JvmField var inputText = ""
    @JvmField var answerText = ""
    /**
     * Alpha factor for keys below the bar, clamped to 0..1 in onDraw; 1 draws them opaque.
     */
    @JvmField var progress = 1f
    @JvmField var alphaProgress = 1f
    @JvmField var scale = 1f
    @JvmField var rotationProgress = 0f
    @JvmField var translationProgress = 0f
    @JvmField var elevationProgress = 0f
    /**
     * Horizontal translation applied to everything drawn after the background.
     */
    @JvmField var shakeOffset = 0f
    @JvmField var displayMode = 0
    @JvmField var polishingStreamActive = false
    /** The mode whose keys are laid out now. */
    @JvmField var shownMode: KeyboardMode = service.mode

    /** One touch target; [name] is an ASCII id used by tests and the start runner. */
    class Key(
        @JvmField val label: String,
        @JvmField val name: String,
        @JvmField val rect: RectF,
        @JvmField val accent: Boolean,
        @JvmField val longAction: (() -> Unit)?,
        @JvmField val action: () -> Unit,
    )

    /**
     * A key before layout: weight is its share of the row width, and an empty label reserves that
     * space without making a Key.
     */
    private class Spec(val label: String, val name: String, val weight: Float, val accent: Boolean,
                       val longAction: (() -> Unit)?, val action: () -> Unit)

    /**
     * Order matters: bar keys are added first, then row keys, then the symbol column, and keyAt
     * takes the last key containing a point.
     */
    @JvmField val keys = ArrayList<Key>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shifted = false
    private var downKey: Key? = null
    private var downX = 0f
    private var downY = 0f
    /** The first nine-key symbol shown in the side column. */
    private var symbolOffset = 0
    /**
     * Set once a slide has moved the cursor or scrolled symbols, so the release does not also run
     * the key's tap.
     */
    private var slid = false
    /**
     * Set when the long press has run, so the release skips the tap.
     */
    private var longFired = false
    private var logoPath = ""
    private var logoBitmap: Bitmap? = null
    /**
     * File modification time of logoPath when it was decoded; a different time forces a reload.
     */
    private var logoStamp = 0L
    // Posted on the main looper rather than the view, so they run before the view is attached too.
    private val handler = Handler(Looper.getMainLooper())
    private val longPress = Runnable {
        // After release downKey is null, so a long press that still fires does nothing; ACTION_UP
        // also removes the callback.
        val key = downKey ?: return@Runnable
        longFired = true
        key.longAction?.invoke()
    }

    fun dp(value: Int): Int = service.dp(value)

    fun barHeight(): Int = dp(44)

    /** Key area height: 4 rows of 54dp, 8% taller or shorter per height level. */
    fun keysHeight(): Int = (dp(216) * (1f + 0.08f * service.keyboardHeightLevel)).toInt()

    /**
     * Negative levels give no offset; e.g. level 2 adds dp(16).
     */
    fun bottomOffset(): Int = dp(8) * service.keyboardBottomOffsetLevel.coerceAtLeast(0)

    /** Candidate text size in px: the size on the setting's tab, 18sp by default, two sp more or less per level. */
    fun candidateTextSize(): Float = (18f + 2 * service.candidateTextSizeLevel) * resources.displayMetrics.scaledDensity

    fun isDark(): Boolean = service.keyboardTheme == DarkMode.DARK

    fun backgroundColor(): Int = if (isDark()) Color.rgb(28, 28, 30) else Color.rgb(210, 213, 219)
    private fun keyColor(accent: Boolean): Int = when {
        isDark() -> if (accent) Color.rgb(44, 44, 46) else Color.rgb(72, 72, 74)
        else -> if (accent) Color.rgb(172, 177, 187) else Color.WHITE
    }
    private fun textColor(): Int = if (isDark()) Color.WHITE else Color.rgb(20, 20, 22)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width falls back to the screen width; the height spec is ignored, so the
        // view is always bar plus keys plus bottom offset tall.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) resources.displayMetrics.widthPixels
            else MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, barHeight() + keysHeight() + bottomOffset())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Key rects depend on the width, so any size change rebuilds them.
        rebuildKeys()
    }

    /** Takes the service's state again; [relayout] also asks for a new size. */
    fun refresh(relayout: Boolean) {
        predictions = service.predictionCandidates
        // Only a real mode change starts the 120 ms animation from 0.4 to 1; ordinary refreshes
        // rebuild without it.
        if (service.mode != shownMode) {
            shownMode = service.mode
            val animator = ValueAnimator.ofFloat(0.4f, 1f)
            animator.duration = 120L
            animator.addUpdateListener(ViewAnimationListener(this, 1))
            animator.start()
        }
        // Layout is requested before rebuilding; rebuildKeys still uses the current width until
        // onSizeChanged rebuilds again.
        if (relayout) requestLayout()
        rebuildKeys()
        invalidate()
    }

    /** Display mode of the panel; 12 shows the answer panel expanded. */
    fun setMode(mode: Int) {
        displayMode = mode
        // setMode only ever sets answerVisible; no mode passed here clears it.
        if (mode == 12) answerVisible = true
        invalidate()
    }

    fun setPolishingStreamActive(active: Boolean) {
        polishingStreamActive = active
        invalidate()
    }

    // ---- layout of the keys

    private fun rebuildKeys() {
        keys.clear()
        // Before the first layout the width is 0 and no keys exist, so touches and drawing find
        // nothing until onSizeChanged rebuilds.
        if (width == 0) return
        buildBar()
        val top = barHeight().toFloat()
        // While the answer panel is visible its single dismiss row replaces all mode rows.
        val rows = when {
            answerVisible -> answerRows()
            else -> when (service.mode) {
                KeyboardMode.PINYIN -> if (service.chineseKeyboardLayout == ChineseLayout.NINE_KEY) nineKeyRows() else letterRows(true)
                KeyboardMode.ENGLISH -> letterRows(false)
                KeyboardMode.SYMBOLS -> symbolRows()
                KeyboardMode.VOICE, KeyboardMode.ASK -> voiceRows(service.mode == KeyboardMode.ASK)
                KeyboardMode.TEXT -> textRows()
                KeyboardMode.CLIPBOARD -> clipboardRows()
            }
        }
        val rowHeight = keysHeight().toFloat() / 4
        // Rows are bottom-aligned in four slots: answerRows' single row starts three rowHeights
        // below the bar, and clipboardRows with one entry (two rows) starts two below.
        var y = top + (4 - rows.size) * rowHeight
        for (row in rows) {
            layoutRow(row, y, rowHeight)
            y += rowHeight
        }
        // Only nineKeyRows starts with a spec named side, so the symbol column exists only on the
        // nine-key layout; every builder returns at least one non-empty row, which first() needs.
        if (rows.first().first().name == "side") layoutSymbols(rows.first(), top, rowHeight)
    }

    /** The nine-key symbol column beside the top three rows: four at a time, in order, scrolled by a vertical slide. */
    private fun layoutSymbols(row: List<Spec>, top: Float, rowHeight: Float) {
        val symbols = service.nineKeySymbols.ifEmpty { listOf("，", "。", "？", "！") }
        // Clamped so four symbols remain when there are at least four; e.g. six symbols allow
        // offsets 0 to 2, and four or fewer pin it at 0.
        symbolOffset = symbolOffset.coerceIn(0, (symbols.size - 4).coerceAtLeast(0))
        // The side spec's width share of the row; in the nine-key top row that is 0.9 of a 5.6
        // total.
        val right = width * row.first().weight / row.sumOf { it.weight.toDouble() }.toFloat()
        // Four cells share the height of three rows, so each is three quarters of a row.
        val cell = rowHeight * 3 / 4
        val gap = dp(3).toFloat()
        symbols.drop(symbolOffset).take(4).forEachIndexed { i, s ->
            val rect = RectF(gap, top + cell * i + gap, right - gap, top + cell * (i + 1) - gap)
            // Names side0, side1 and so on carry the absolute symbol index; the side prefix is
            // what onTouchEvent checks to scroll.
            keys += Key(s, "side${symbolOffset + i}", rect, true, null) { WeikeInputMethodService.handleText(service, s) }
        }
    }

    private fun layoutRow(row: List<Spec>, y: Float, height: Float) {
        val total = row.sumOf { it.weight.toDouble() }.toFloat()
        // Pixels per weight; e.g. a 1080px row totalling 10 weights gives 108px per weight-1 key.
        val unit = width / total
        var x = 0f
        val gap = dp(3).toFloat()
        for (spec in row) {
            // Empty-label specs (the side column, the half-key pads, the spacers) take width but
            // make no Key.
            if (spec.label.isNotEmpty()) {
                val rect = RectF(x + gap, y + gap, x + unit * spec.weight - gap, y + height - gap)
                keys += Key(spec.label, spec.name, rect, spec.accent, spec.longAction, spec.action)
            }
            x += unit * spec.weight
        }
    }

    private fun spec(label: String, name: String = label, weight: Float = 1f, accent: Boolean = false,
                     longAction: (() -> Unit)? = null, action: () -> Unit) = Spec(label, name, weight, accent, longAction, action)

    /**
     * Accented key whose tap builds and invokes a KeyboardCommand with this kind; weight defaults
     * to 1.5.
     */
    private fun command(label: String, name: String, kind: Int, weight: Float = 1.5f) =
        spec(label, name, weight, true) { KeyboardCommand(this, kind).invoke() }

    private fun text(label: String) = spec(label) { WeikeInputMethodService.handleText(service, label) }

    private fun buildBar() {
        val height = barHeight().toFloat()
        // The bar uses provideCandidateState, not the predictions field.
        val candidates = WeikeInputMethodService.provideCandidateState(service)
        if (candidates.isNotEmpty()) {
            paint.textSize = candidateTextSize()
            var x = dp(8).toFloat()
            candidates.forEachIndexed { index, candidate ->
                val w = paint.measureText(candidate.text) + dp(20)
                // The loop continues after a skip, so a candidate that would pass the right edge
                // is dropped while later, narrower ones may still fit.
                if (x + w > width) return@forEachIndexed
                // Names use the index in the full list, so skipped candidates leave gaps such as
                // cand0, cand2.
                keys += Key(candidate.text, "cand$index", RectF(x, 0f, x + w, height), false, null) { chooseFromBar(candidate) }
                x += w
            }
            // With candidates showing, no tabs or tools are built.
            return
        }
        // Logo at the left, mode tabs, then the tool keys at the right.
        var x = dp(48).toFloat()
        val tools = buildList {
            if (service.recentClipboardPasteEnabled && service.lastClipboardContent.isNotEmpty()) add(command("粘贴", "paste", 28))
            if (service.keyboardCloseButtonEnabled) add(command("收起", "close", 29))
        }
        val toolWidth = dp(48).toFloat()
        val tabs = service.visibleKeyboardModes
        // Tabs share what is left after the tools, at most dp(64) each; e.g. at density 3, width
        // 1080, two tools and five tabs give (1080-144-288)/5 = 129.6px, under the 192px cap, and
        // coerceAtLeast(1) avoids dividing by zero with no tabs.
        val tabWidth = ((width - x - toolWidth * tools.size) / tabs.size.coerceAtLeast(1)).coerceAtMost(dp(64).toFloat())
        for (m in tabs) {
            // A tab is accented when it is the current mode, and its name is the lowercased mode
            // name, which drawBar upper-cases to compare with service.mode.name.
            keys += Key(modeLabel(m), m.name.lowercase(), RectF(x, 0f, x + tabWidth, height), m == service.mode, null) {
                WeikeInputMethodService.handleModeSelection(service, m)
            }
            x += tabWidth
        }
        var right = width.toFloat()
        // Tools are placed from the right edge leftwards, so with both present the close key sits
        // rightmost and paste to its left.
        for (tool in tools.reversed()) {
            keys += Key(tool.label, tool.name, RectF(right - toolWidth, 0f, right, height), true, null, tool.action)
            right -= toolWidth
        }
    }

    private fun chooseFromBar(candidate: PinyinCandidate) {
        // A candidate goes to chooseCandidate only while raw pinyin is buffered; with an English
        // buffer it goes to PredictionListener kind 1, otherwise to kind 0.
        when {
            service.mode == KeyboardMode.PINYIN && service.pinyinRawBuffer.isNotEmpty() -> actions.chooseCandidate(candidate)
            service.mode == KeyboardMode.ENGLISH && service.englishBuffer.isNotEmpty() -> PredictionListener(this, 1).invoke(candidate)
            else -> PredictionListener(this, 0).invoke(candidate)
        }
    }

    private fun letterRows(pinyin: Boolean): List<List<Spec>> {
        fun letters(row: String) = row.map { c ->
            val name = c.toString()
            // Shift changes only English labels; the name stays lowercase, so findKey by name
            // works either way and pinyin letters are never uppercased.
            val label = if (!pinyin && shifted) name.uppercase() else name
            spec(label, name) {
                if (pinyin) actions.typePinyin(name) else {
                    actions.typeEnglishLetter(label)
                    // Shift lasts one letter: after typing, it turns off and the keys are rebuilt
                    // with lowercase labels.
                    if (shifted) { shifted = false; refresh(false) }
                }
            }
        }
        val third = if (pinyin) spec("'", "apostrophe", 1.5f, true) { actions.typePinyin("'") }
            else spec("⇧", "shift", 1.5f, true) { shifted = !shifted; refresh(false) }
        return listOf(
            letters("qwertyuiop"),
            listOf(spec("", weight = 0.5f) {}) + letters("asdfghjkl") + spec("", weight = 0.5f) {},
            listOf(third) + letters("zxcvbnm") + command("⌫", "backspace", 7),
            // The comma and period keys beside the space key are a setting (punctuationShortcuts).
            if (pinyin) listOfNotNull(command("符号", "symbols", 13),
                punctuation { spec("，", longAction = { WeikeInputMethodService.handleText(service, "。") }) { WeikeInputMethodService.handleText(service, "，") } },
                spec("空格", "space", 4f) { actions.pressTextSpace(false) },
                punctuation { text("。") }, command("↵", "enter", 1))
            else listOfNotNull(command("符号", "symbols", 13), punctuation { spec(",", "comma", longAction = { actions.typeEnglish(".") }) { actions.typeEnglish(",") } },
                spec("space", "space", 4f) { KeyboardCommand(this, 23).invoke() }, punctuation { spec(".", "period") { actions.typeEnglish(".") } },
                command("↵", "enter", 26)),
        )
    }

    /**
     * Returns null when shortcuts are off; listOfNotNull then drops the key and the remaining
     * weights, space included, share the row.
     */
    private fun punctuation(key: () -> Spec): Spec? = if (service.punctuationShortcuts) key() else null

    private fun nineKeyRows(): List<List<Spec>> {
        fun t9(label: String, digit: String) = spec(label, digit, 1.2f) { actions.typePinyin(digit) }
        // The symbol column's room; layoutSymbols fills it.
        val side = spec("", "side", 0.9f) {}
        return listOf(
            listOf(side, spec("分词", "apostrophe", 1.2f) { actions.typePinyin("'") }, t9("ABC", "2"), t9("DEF", "3"), command("⌫", "backspace", 24, 1.1f)),
            listOf(side, t9("GHI", "4"), t9("JKL", "5"), t9("MNO", "6"), command("@", "at", 10, 1.1f)),
            listOf(side, t9("PQRS", "7"), t9("TUV", "8"), t9("WXYZ", "9"), command("↵", "enter", 9, 1.1f)),
            listOf(command("符号", "symbols", 18, 1.6f), spec("空格", "space", 3f) { actions.pressTextSpace(false) },
                command("换行", "newline", 8, 1.6f)),
        )
    }

    private fun symbolRows(): List<List<Spec>> = listOf(
        "1234567890".map { text(it.toString()) },
        listOf("，", "。", "？", "！", "、", "：", "；", "“", "”", "…").map { text(it) },
        "@#%&*()-+".map { text(it.toString()) } + command("⌫", "backspace", 16),
        listOf(command("返回", "back", 22), text("/"), spec("空格", "space", 4f) { actions.pressTextSpace(false) }, text("_"),
            command("↵", "enter", 15)),
    )

    private fun voiceRows(ask: Boolean): List<List<Spec>> {
        // While a voice mode is active the main key shows the finish label and uses command kind
        // 4.
        val listening = service.activeVoiceMode != null
        val main = if (ask) command(if (listening) "完成" else "提问", "talk", if (listening) 4 else 6, 3f)
            else spec(if (listening) "完成" else "说话", "talk", 3f, true, longAction = {
                actions.setLongPressTranslation(true)
                actions.toggleVoice()
            }) { KeyboardCommand(this, if (listening) 4 else 5).invoke() }
        return listOf(
            listOf(spec("取消", "cancel", 1.5f, true) { actions.cancelVoice() }, main,
                if (ask) spec("", weight = 1.5f) {} else command("润色", "polish", 0)),
            listOfNotNull(command("切换", "switch", 3).takeIf { !ask && service.quickImeSwitcherEnabled }, command("⌫", "backspace", 16),
                spec("空格", "space", 3f) { actions.pressTextSpace(false) }, command("换行", "newline", 12), command("↵", "enter", 21)),
        )
    }

    private fun textRows(): List<List<Spec>> = listOf(
        listOf(spec("←", "left", 1f, true) { actions.moveCursorBy(-1) }, spec("→", "right", 1f, true) { actions.moveCursorBy(1) },
            command("@", "at", 2, 1f), command("⌫", "backspace", 7, 1f)),
        listOf("，", "。", "？", "！").map { text(it) },
        listOf(spec("空格", "space", 2f) { actions.pressTextSpace(false) }, command("换行", "newline", 14, 1f),
            command("零宽", "zerowidth", 19, 1f)),
        listOf(command("符号", "symbols", 22, 1f), command("切换", "switch", 11, 1f), command("↵", "enter", 15, 2f)),
    )

    private fun clipboardRows(): List<List<Spec>> {
        // At most three entries, one row each, so with the action row there are at most four rows,
        // matching the four slots.
        val rows = service.clipboardEntries.take(3).mapIndexed { index, entry ->
            listOf(spec(TextUtils.ellipsize(entry.content.replace('\n', ' '), android.text.TextPaint(paint).apply { textSize = candidateTextSize() },
                width * 0.7f, TextUtils.TruncateAt.END).toString(), "clip$index", 8.5f) { actions.pasteClipboard(entry) },
                spec("×", "delete$index", 1.5f, true) { actions.deleteClipboard(entry) })
        }
        return rows + listOf(listOf(command("⌫", "backspace", 7), spec("空格", "space", 4f) { actions.pressTextSpace(false) },
            command("换行", "newline", 17), command("↵", "enter", 1)))
    }

    /**
     * The 8.5-weight spacer leaves the panel area free of keys; only the dismiss key is
     * hit-tested.
     */
    private fun answerRows(): List<List<Spec>> = listOf(
        listOf(spec("", weight = 8.5f) {}, command("关闭", "dismiss", 27, 1.5f)),
    )

    private fun modeLabel(mode: KeyboardMode): String = when (mode) {
        KeyboardMode.VOICE -> "语音"
        KeyboardMode.ASK -> "问答"
        KeyboardMode.TEXT -> "文本"
        KeyboardMode.ENGLISH -> "英文"
        KeyboardMode.PINYIN -> "中文"
        KeyboardMode.CLIPBOARD -> "剪贴板"
        KeyboardMode.SYMBOLS -> "符号"
    }

    // ---- touches

    /** Lays the view out at the screen width when nothing has (tests, the start runner). */
    fun layoutIfNeeded() {
        // Does nothing once the view has a width and no pending layout request.
        if (width > 0 && !isLayoutRequested) return
        val w = if (width > 0) width else resources.displayMetrics.widthPixels
        // Height is passed UNSPECIFIED; onMeasure ignores it and sizes from the settings.
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(left, top, left + w, top + measuredHeight)
    }

    fun findKey(label: String): Key? =
        keys.firstOrNull { it.label == label } ?: keys.firstOrNull { it.name.equals(label, ignoreCase = true) }

    fun keyLabels(): List<String> {
        layoutIfNeeded()
        return keys.map { it.label }
    }

    /** Presses the key with this label (or name) by sending a touch down and up at its centre. */
    fun pressKey(label: String): Boolean {
        layoutIfNeeded()
        val key = findKey(label) ?: return false
        val x = key.rect.centerX()
        val y = key.rect.centerY()
        val now = SystemClock.uptimeMillis()
        // Down and up are 40 ms apart at the key's centre, well under the 450 ms long-press delay,
        // so the up removes the posted long press and the tap runs.
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)
        dispatchTouchEvent(down)
        down.recycle()
        val up = MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0)
        dispatchTouchEvent(up)
        up.recycle()
        return true
    }

    /**
     * Later keys win if rects overlap; a point in a gap or on an empty-label spec finds no key.
     */
    private fun keyAt(x: Float, y: Float): Key? = keys.lastOrNull { it.rect.contains(x, y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch off every key is still consumed but starts no press.
                val key = keyAt(event.x, event.y) ?: return true
                downKey = key
                downX = event.x
                downY = event.y
                slid = false
                longFired = false
                pressed = true
                highlightRect = RectF(key.rect)
                service.playKeyFeedback()
                // The long press is scheduled only for keys that have one, 450 ms after
                // touch-down.
                if (key.longAction != null) handler.postDelayed(longPress, 450)
                // The shake is feedback only; the backspace still runs its action on release.
                if (key.name == "backspace" && !actions.canBackspace()) shake()
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // The cursor slider: sliding along the space bar moves the cursor one step per 12dp.
                val key = downKey
                if (key != null && key.name == "space" && service.cursorSliderEnabled) {
                    // Steps truncate toward zero and downX advances by whole steps, so leftover
                    // movement carries over; e.g. with dp(12)=36px a 100px slide moves 2 steps and
                    // keeps 28px.
                    val steps = ((event.x - downX) / dp(12)).toInt()
                    if (steps != 0) {
                        slid = true
                        downX += steps * dp(12)
                        actions.moveCursorBy(steps)
                    }
                } else if (key != null && key.name.startsWith("side")) {
                    // The symbol column scrolls one symbol per cell slid.
                    val cell = key.rect.height() + dp(6)
                    // An upward slide gives positive steps and raises symbolOffset; layoutSymbols
                    // clamps it on the rebuild.
                    val steps = ((downY - event.y) / cell).toInt()
                    if (steps != 0) {
                        slid = true
                        downY -= steps * cell
                        symbolOffset += steps
                        rebuildKeys()
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                pressed = false
                val key = downKey
                downKey = null
                // ACTION_CANCEL only clears state; a slide or a fired long press also suppresses
                // the tap.
                if (event.actionMasked == MotionEvent.ACTION_UP && key != null && !slid && !longFired) when {
                    // An upward slide is the long press's shortcut (the comma key's full stop).
                    key.longAction != null && downY - event.y > dp(24) -> key.longAction.invoke()
                    // The tap runs only if the finger lifts inside the key it went down on.
                    key.rect.contains(event.x, event.y) -> key.action()
                }
                // Posted on every release or cancel, whether or not a key ran.
                handler.postDelayed(KeyboardUpdateTask(this, 0), 80)
                invalidate()
            }
        }
        return true
    }

    private fun shake() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 240L
        animator.addUpdateListener(ViewAnimationListener(this, 0))
        animator.start()
    }

    // ---- drawing

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor())
        canvas.save()
        canvas.translate(shakeOffset, 0f)
        // Scaling is applied around the centre only when it differs from 1.
        if (scale != 1f) canvas.scale(scale, scale, width / 2f, height / 2f)
        drawBar(canvas)
        drawStatus(canvas)
        val alpha = (255 * progress.coerceIn(0f, 1f)).toInt()
        for (key in keys) {
            // Bar keys are painted by drawBar, so this loop skips anything starting above the
            // bar's bottom.
            if (key.rect.top < barHeight()) continue
            paint.color = if (key.rect == highlightRect) Color.rgb(10, 132, 255) else keyColor(key.accent)
            paint.alpha = alpha
            canvas.drawRoundRect(key.rect, dp(6).toFloat(), dp(6).toFloat(), paint)
            // Labels longer than two characters use the smaller 14dp size.
            drawLabel(canvas, key.label, key.rect, dp(if (key.label.length > 2) 14 else 18).toFloat(), alpha)
        }
        if (answerVisible) drawAnswer(canvas)
        canvas.restore()
    }

    private fun drawLabel(canvas: Canvas, label: String, rect: RectF, size: Float, alpha: Int = 255) {
        paint.color = textColor()
        paint.alpha = alpha
        paint.textSize = size
        paint.textAlign = Paint.Align.CENTER
        // Subtracting half of descent plus ascent centres the glyphs vertically in the rect.
        canvas.drawText(label, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
        // Reset to LEFT because drawStatus and drawAnswer draw left-anchored text with the same
        // paint.
        paint.textAlign = Paint.Align.LEFT
    }

    private fun drawBar(canvas: Canvas) {
        val bar = RectF(0f, 0f, width.toFloat(), barHeight().toFloat())
        val candidates = keys.any { it.name.startsWith("cand") }
        if (!candidates) drawLogo(canvas, RectF(dp(4).toFloat(), dp(6).toFloat(), dp(44).toFloat(), bar.bottom - dp(6)))
        for (key in keys) {
            if (key.rect.top >= bar.bottom) continue
            // A bar key gets a backing only when pressed or when it is the current mode's tab.
            if (key.rect == highlightRect || key.accent && !candidates && key.name.uppercase() == service.mode.name) {
                paint.color = keyColor(false)
                canvas.drawRoundRect(RectF(key.rect).apply { inset(dp(2).toFloat(), dp(6).toFloat()) }, dp(6).toFloat(), dp(6).toFloat(), paint)
            }
            // Pinyin candidates are pushed dp(6) down, below the composition line drawStatus
            // writes at the top of the bar.
            val rect = if (candidates && service.mode == KeyboardMode.PINYIN) RectF(key.rect).apply { offset(0f, dp(6).toFloat()) } else key.rect
            val size = if (candidates) candidateTextSize() else {
                // A tab's label shrinks to fit its tab (the narrow floating keyboard).
                paint.textSize = dp(14).toFloat()
                // E.g. at density 3 a label measuring 80px in a 60px tab scales by (60-12)/80 =
                // 0.6; labels that fit keep the full size.
                paint.textSize * ((key.rect.width() - dp(4)) / paint.measureText(key.label)).coerceAtMost(1f)
            }
            drawLabel(canvas, key.label, rect, size)
        }
    }

    private fun drawLogo(canvas: Canvas, rect: RectF) {
        val logo = service.keyboardLogo
        val path = if (isDark()) logo.darkPath else logo.lightPath
        if (logo.style == ImageChoice.CUSTOM && path.isNotEmpty()) {
            // A new image picked for the same theme is written to the same file.
            val stamp = File(path).lastModified()
            // Decodes only when the path or the file time changes, not on every frame.
            if (path != logoPath || stamp != logoStamp) {
                logoPath = path
                logoStamp = stamp
                logoBitmap = BitmapFactory.decodeFile(path)
            }
            // If decoding gave no bitmap, drawing falls through to the text logo.
            logoBitmap?.let {
                canvas.drawBitmap(it, null, rect, paint)
                return
            }
        }
        drawLabel(canvas, "维刻", rect, dp(13).toFloat())
    }

    /** The pinyin composition (or the engine's status) over the bar; voice and clipboard messages above their keys. */
    private fun drawStatus(canvas: Canvas) {
        if (service.mode == KeyboardMode.PINYIN) {
            // While raw pinyin is buffered the formatted buffer is shown, or the raw one if that
            // is empty; otherwise the engine status.
            val line = if (service.pinyinRawBuffer.isNotEmpty()) service.pinyinBuffer.ifEmpty { service.pinyinRawBuffer } else service.pinyinStatus()
            if (line.isEmpty()) return
            paint.color = textColor()
            paint.textSize = dp(11).toFloat()
            // An 11dp size with its baseline at dp(11) keeps the line inside the top of the bar.
            canvas.drawText(line, dp(8).toFloat(), dp(11).toFloat(), paint)
            return
        }
        val state = service.voiceState
        // The first match wins, so an error or preview outranks polishing, listening and typed
        // text.
        val line = when {
            service.mode == KeyboardMode.CLIPBOARD -> if (service.clipboardEntries.isEmpty()) "剪贴板为空" else ""
            service.mode != KeyboardMode.VOICE && service.mode != KeyboardMode.ASK -> ""
            state is ErrorResult -> state.message
            state is Preview -> state.text
            polishingStreamActive -> "正在润色…"
            service.activeVoiceMode != null -> "正在聆听…"
            inputText.isNotEmpty() -> inputText
            else -> if (service.mode == KeyboardMode.ASK) "点击提问" else "点击说话，长按翻译"
        }
        if (line.isEmpty()) return
        val top = barHeight().toFloat()
        drawLabel(canvas, line, RectF(0f, top, width.toFloat(), top + dp(40)), dp(14).toFloat())
    }

    private fun drawAnswer(canvas: Canvas) {
        val top = barHeight().toFloat()
        // The panel ends at three quarters of the key area, exactly where the dismiss row begins.
        val panel = RectF(dp(6).toFloat(), top + dp(6), width - dp(6).toFloat(), top + keysHeight() * 0.75f)
        answerRect = panel
        paint.color = keyColor(false)
        canvas.drawRoundRect(panel, dp(8).toFloat(), dp(8).toFloat(), paint)
        paint.color = textColor()
        paint.textSize = candidateTextSize()
        var y = panel.top + dp(8) - paint.ascent()
        // Lines are cut by character count, taking each character as about textSize wide; e.g.
        // 900px of text width at 54px gives 16 per line, and coerceAtLeast(1) keeps chunked's size
        // valid.
        for (line in answerText.chunked(((panel.width() - dp(16)) / paint.textSize).toInt().coerceAtLeast(1))) {
            // Text past the panel's bottom is dropped, not scrolled.
            if (y > panel.bottom - dp(4)) break
            canvas.drawText(line, panel.left + dp(8), y, paint)
            y += paint.textSize * 1.3f
        }
        // The dismiss key is drawn again over the panel with the accent colour and a 14dp label.
        for (key in keys) if (key.name == "dismiss") {
            paint.color = keyColor(true)
            canvas.drawRoundRect(key.rect, dp(6).toFloat(), dp(6).toFloat(), paint)
            drawLabel(canvas, key.label, key.rect, dp(14).toFloat())
        }
    }
}
