/*
 * Repairs polished Chinese text that lost a list present in its source. fixEnumeration first asks
 * hasEnumeration whether the source holds ordinal markers, an item-count phrase, a list
 * introduction followed by a separator, or a one-hand/other-hand pair. Only then, and only when
 * the polished text has no numbered lines, it calls parseEnumeration on the polished text and then
 * on the source. parseEnumeration splits either at ordinal markers or at separators after a list
 * introduction, and both paths need at least two non-blank items. The shared regex constants drive
 * detection, splitting and trimming.
 */
package text;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detects enumerations in the source text, such as "第一 ... 第二 ... 第三 ..." or a list
 * introduction followed by comma-separated items. When the polished text has no numbered
 * lines, it is replaced by the list parsed from the polished text or, failing that, from
 * the source.
 */
public abstract class EnumerationFixer {

    // ─── public API ──────────────────────────────────────────────────────

    public static String fixEnumeration(String source, String polished) {
        // Text whose source has no list is returned unchanged.
        if (!hasEnumeration(source)) return polished;
        // Polished text that already has numbered lines is left as it is.
        if (numberedLinePattern.containsMatchIn(polished)) return polished;

        EnumeratedList items = parseEnumeration(polished);
        if (items != null) {
            String text = items.getText();
            if (text != null) return text;
        }

        // The source is parsed only when the polished text yields no list or no text; if that also
        // fails, the polished text is kept.
        EnumeratedList fromSource = parseEnumeration(source);
        return fromSource != null ? fromSource.getText() : polished;
    }

    public static boolean hasEnumeration(String text) {
        // Whitespace is removed before matching, so markers split by spaces or line breaks still
        // count.
        Pattern compiled = Pattern.compile("\\s+");
        String noSpaces = compiled.matcher(text).replaceAll("");

        int ordinalRanges = SequencesKt.count(ordinalPattern.findAll(noSpaces, 0));

        // Count comma-like separators
        int commas = 0;
        for (int i = 0; i < noSpaces.length(); i++) {
            char c = noSpaces.charAt(i);
            if (c == '、' || c == ',' || c == '，') commas++;
        }

        // One ordinal is enough when an item-count phrase backs it, e.g. text with a single 第一 and
        // 有三点.
        boolean hasOrdinal = ordinalRanges >= 2
                || (ordinalRanges >= 1 && itemCountPattern.containsMatchIn(noSpaces));

        boolean hasIntro = listIntroPattern.containsMatchIn(noSpaces) && commas >= 1;
        // 另一方面 contains 一方面, so the 一方面 must come before the first 另一方面.
        boolean hasFront = noSpaces.contains("另一方面") && noSpaces.indexOf("一方面") < noSpaces.indexOf("另一方面");

        return hasOrdinal || hasIntro || hasFront;
    }

    public static EnumeratedList parseEnumeration(String s) {
        // Unlike hasEnumeration, parsing runs on the raw text, so the match ranges index s
        // directly.
        List ordinals = SequencesKt.toList(ordinalPattern.findAll(s, 0));

        if (ordinals.size() >= 2) {
            // The header is the text before the first marker with trailing separators removed,
            // e.g. 原因：第一，成本高；第二，速度慢 gives 原因.
            String proseHeader = StringsKt.trim(trailingSeparatorPattern.replace(
                    s.substring(0, ((MatchResult) CollectionsKt.first(ordinals)).getRange().getFirst()), "")).toString();
            List<String> items = new ArrayList<>();
            int index = 0;
            for (Object item : ordinals) {
                int nextIndex = index + 1;
                // index overflow guard
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MatchResult next = (MatchResult) CollectionsKt.getOrNull(ordinals, nextIndex);
                IntRange range;
                // Each item runs from just after its marker to the start of the next marker, or to
                // the end for the last one.
                int endPos = (next != null && (range = next.getRange()) != null) ? range.getFirst() : s.length();
                String itemText = s.substring(((MatchResult) item).getRange().getLast() + 1, endPos);
                // Separators are stripped on both sides and blank items dropped, so the example
                // yields 成本高 and 速度慢.
                String cleaned = StringsKt.trim(trailingSeparatorPattern.replace(leadingSeparatorPattern.replace(itemText, ""), "")).toString();
                if (!StringsKt.isBlank(cleaned)) {
                    items.add(cleaned);
                }
                index = nextIndex;
            }
            if (items.size() >= 2) {
                return new EnumeratedList(proseHeader, items);
            }
            return null;
        }

        Matcher introMatcher = listIntroPattern.toPattern().matcher(s);
        MatchResult intro;
        if (!introMatcher.find(0)) {
            intro = null;
        } else {
            intro = listIntroPattern.find(s, 0);
        }
        if (intro == null) return null;

        String header = trailingSeparatorPattern.replace(s.substring(0, intro.getRange().getFirst()), "");
        header = StringsKt.trim(header).toString();
        // With nothing before the introduction, the introduction itself without its colon becomes
        // the header, e.g. 包括：苹果、香蕉 gives 包括.
        if (StringsKt.isBlank(header)) {
            header = StringsKt.trim(StringsKt.removeSuffix(StringsKt.removeSuffix(intro.getValue(), ":"), "：")).toString();
        }

        // Only the text after the first introduction is split into items.
        String tail = s.substring(intro.getRange().getLast() + 1);
        tail = trailingSeparatorPattern.replace(tail, "");
        tail = StringsKt.trim(tail).toString();

        // Split the tail on 、 ， ,
        Pattern boundary = Pattern.compile("[、，,]");
        StringsKt.requireNonNegativeLimit(0);
        Matcher splitMatcher = boundary.matcher(tail);
        Iterable<String> parts;
        // A tail with no separator stays one part, which makes the result null below.
        if (!splitMatcher.find()) {
            parts = CollectionsKt.listOf(tail.toString());
        } else {
            ArrayList<String> pieces = new ArrayList<>(10);
            int lastIdx = 0;
            do {
                pieces.add(tail.subSequence(lastIdx, splitMatcher.start()).toString());
                lastIdx = splitMatcher.end();
            } while (splitMatcher.find());
            pieces.add(tail.subSequence(lastIdx, tail.length()).toString());
            parts = pieces;
        }

        List<String> cleanedItems = new ArrayList<>();
        for (String p : parts) {
            p = leadingSeparatorPattern.replace(p, "");
            p = trailingSeparatorPattern.replace(p, "");
            p = StringsKt.trim(p).toString();
            if (!StringsKt.isBlank(p)) {
                cleanedItems.add(p);
            }
        }

        // Fewer than two items means no list was found, and null sends fixEnumeration to its next
        // fallback.
        return cleanedItems.size() >= 2 ? new EnumeratedList(header, cleanedItems) : null;
    }

    // ─── Patterns ───────────────────────────────────────────────────────

    public static final Regex ordinalPattern = new Regex(
            "第[一二三四五六七八九十百千万两0-9]+是|第[一二三四五六七八九十百千万两0-9]+|[一二三四五六七八九十]+是|首先|其次|然后|最后|一方面|另一方面");
    /**
     * Phrases that state how many items follow, such as a number with 件事 or 有 followed by a number
     * and 点.
     */
    public static final Regex itemCountPattern = new Regex(
            "[一二三四五六七八九十两0-9]+件事|(?:有|包括)(?:以下)?(?:几|[一二三四五六七八九十两0-9]+)点");
    /**
     * Introductions must end in an ASCII or full-width colon to count.
     */
    public static final Regex listIntroPattern = new Regex(
            "(?:包括|包含|分别是|分为|原因有|优点有|缺点有|有以下)(?:[一二三四五六七八九十两0-9]+点)?[:：]");
    /**
     * Multiline mode: any line that starts with digits followed by a period or 、 counts as a
     * numbered line.
     */
    public static final Regex numberedLinePattern = new Regex("(?m)^\\s*\\d+[.、]");
    /**
     * Runs of commas, 、, semicolons, colons and whitespace at the start of a string; the next
     * pattern covers the same characters at the end.
     */
    public static final Regex leadingSeparatorPattern = new Regex("^[，,、；;：:\\s]+");
    public static final Regex trailingSeparatorPattern = new Regex("[，,、；;：:\\s]+$");

}
