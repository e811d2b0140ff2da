package text;

import F0.l_2;
import Y0.k_2;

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
        // Only an enumeration in the source triggers a rewrite. Otherwise the polished text comes
        // back unchanged.
        if (!hasEnumeration(source)) return polished;
        if (numberedLinePattern.a(polished)) return polished;

        // Items parsed from the polished text win. The source is parsed only when that yields
        // nothing, and the polished text is the last resort.
        PinyinInput items = parseEnumeration(polished);
        if (items != null) {
            String text = items.getText();
            if (text != null) return text;
        }

        PinyinInput fromSource = parseEnumeration(source);
        return fromSource != null ? fromSource.getText() : polished;
    }

    public static boolean hasEnumeration(String text) {
        // Whitespace is removed before matching, so a marker split by a space or line break, such
        // as "第 一", still counts.
        Pattern compiled = Pattern.compile("\\s+");
        String noSpaces = compiled.matcher(text).replaceAll("");

        int ordinalRanges = l_2.L(G0.i.b(ordinalPattern, noSpaces));

        // Count comma-like separators
        int commas = 0;
        for (int i = 0; i < noSpaces.length(); i++) {
            char c = noSpaces.charAt(i);
            if (c == '、' || c == ',' || c == '，') commas++;
        }

        // Two ordinal hits suffice alone. A single one also needs a count phrase such as "三件事" or
        // "有以下几点".
        boolean hasOrdinal = ordinalRanges >= 2
                || (ordinalRanges >= 1 && itemCountPattern.a(noSpaces));

        boolean hasIntro = listIntroPattern.a(noSpaces) && commas >= 1;
        // 另一方面 contains 一方面, so text holding only 另一方面 already passes both checks.
        boolean hasFront = noSpaces.contains("一方面") && noSpaces.contains("另一方面");

        return hasOrdinal || hasIntro || hasFront;
    }

    /**
     * Works on s as given, whitespace included. Returns null unless at least two non-blank items
     * remain.
     */
    public static PinyinInput parseEnumeration(String s) {
        List ordinals = l_2.O(G0.i.b(ordinalPattern, s));

        if (ordinals.size() >= 2) {
            String proseHeader = G0.j_2.p0(trailingSeparatorPattern.d(
                    s.substring(0, ((G0.f_2) l0.k_2.M(ordinals)).a().b))).toString();
            List<String> items = new ArrayList<>();
            int index = 0;
            for (Object item : ordinals) {
                int nextIndex = index + 1;
                // index overflow guard
                if (index < 0) {
                    l0.l_2.H();
                    throw null;
                }
                G0.d_2 next = (G0.d_2) l0.k_2.O(nextIndex, ordinals);
                D0.a_2 range;
                int endPos = (next != null && (range = ((G0.f_2) next).a()) != null) ? range.b : s.length();
                String itemText = s.substring(((G0.f_2) item).a().c + 1, endPos);
                String cleaned = G0.j_2.p0(trailingSeparatorPattern.d(leadingSeparatorPattern.d(itemText))).toString();
                if (!G0.j_2.b0(cleaned)) {
                    items.add(cleaned);
                }
                index = nextIndex;
            }
            if (items.size() >= 2) {
                return new PinyinInput(proseHeader, items);
            }
            // Once two or more ordinal markers are found, the intro-pattern branch is never tried,
            // even when this returns null.
            return null;
        }

        Matcher introMatcher = listIntroPattern.b.matcher(s);
        G0.f_2 intro;
        if (!introMatcher.find(0)) {
            intro = null;
        } else {
            intro = new G0.f_2(introMatcher, s);
        }
        if (intro == null) return null;

        String header = trailingSeparatorPattern.d(s.substring(0, intro.a().b));
        header = G0.j_2.p0(header).toString();
        if (G0.j_2.b0(header)) {
            header = G0.j_2.p0(G0.j_2.g0(G0.j_2.g0(intro.b(), ":"), "：")).toString();
        }

        String tail = s.substring(intro.a().c + 1);
        tail = trailingSeparatorPattern.d(tail);
        tail = G0.j_2.p0(tail).toString();

        // Split the tail on 、 ， ,
        Pattern boundary = Pattern.compile("[、，,]");
        G0.j_2.h0(0);
        Matcher splitMatcher = boundary.matcher(tail);
        Iterable<String> parts;
        if (!splitMatcher.find()) {
            parts = k_2.u(tail.toString());
        } else {
            // Adjacent separators give empty pieces, which the blank check below drops. For
            // example, "甲、、乙" yields two items.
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
            p = leadingSeparatorPattern.d(p);
            p = trailingSeparatorPattern.d(p);
            p = G0.j_2.p0(p).toString();
            if (!G0.j_2.b0(p)) {
                cleanedItems.add(p);
            }
        }

        return cleanedItems.size() >= 2 ? new PinyinInput(header, cleanedItems) : null;
    }

    // ─── Patterns ───────────────────────────────────────────────────────

    public static final G0.i ordinalPattern = new G0.i(
            "第[一二三四五六七八九十百千万两0-9]+是|第[一二三四五六七八九十百千万两0-9]+|[一二三四五六七八九十]+是|首先|其次|然后|最后|一方面|另一方面");
    public static final G0.i itemCountPattern = new G0.i(
            "[一二三四五六七八九十两0-9]+件事|(?:有|包括)(?:以下)?(?:几|[一二三四五六七八九十两0-9]+)点");
    /**
     * The intro must end in an ASCII or full-width colon, optionally after a count such as "三点".
     */
    public static final G0.i listIntroPattern = new G0.i(
            "(?:包括|包含|分别是|分为|原因有|优点有|缺点有|有以下)(?:[一二三四五六七八九十两0-9]+点)?[:：]");
    /**
     * (?m) lets digits followed by "." or "、" at the start of any line count, not only the first
     * line.
     */
    public static final G0.i numberedLinePattern = new G0.i("(?m)^\\s*\\d+[.、]");
    public static final G0.i leadingSeparatorPattern = new G0.i("^[，,、；;：:\\s]+");
    public static final G0.i trailingSeparatorPattern = new G0.i("[，,、；;：:\\s]+$");

}
