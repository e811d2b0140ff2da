/*
 * One Function1 class serves four matching jobs on English candidate words, chosen by the kind
 * passed to the constructor. Kinds 0 and 1 test whether the lowercased candidate starts with the
 * query. Kind 2 tests whether the lengths differ by at most one. Any other kind returns the
 * candidate paired with a capped edit distance to the query.
 */
package app.ime.keyboard;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EnglishWordMatcher implements Function1<String, Object> {
    /**
     * Selects the branch in invoke. Kinds 0 and 1 behave the same, 2 tests length, and every other
     * value takes the distance branch.
     */
    public final int kind;
    public final String query;

    public EnglishWordMatcher(int n, String string) {
        this.kind = n;
        this.query = string;
    }

    @Override
    public final Object invoke(String string2) {
        switch (this.kind) {
            // Only the candidate is lowercased, using Locale.US so the result does not depend on
            // the device locale. The query is compared exactly as stored.
            case 0: {
                Intrinsics.checkNotNullParameter(string2, "it");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String string3 = string2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(string3, "toLowerCase(...)");
                return StringsKt.startsWith(string3, this.query, false);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(string2, "it");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String string3 = string2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(string3, "toLowerCase(...)");
                return StringsKt.startsWith(string3, this.query, false);
            }
            // The candidate is compared as it is, with no case change. For example, a query of
            // length 3 accepts candidates of length 2, 3 or 4.
            case 2: {
                Intrinsics.checkNotNullParameter(string2, "it");
                return Math.abs(string2.length() - this.query.length()) <= 1;
            }
            // Returns a Pair holding the original, un-lowercased candidate and a distance that is
            // always 0, 1 or 2. The value 2 stands for two or more edits.
            default: {
                Intrinsics.checkNotNullParameter(string2, "it");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String string3 = string2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(string3, "toLowerCase(...)");
                String string4 = this.query;
                int n = 0;
                // Edit distance that stops counting once it goes above one
                compare: {
                    // An exact match leaves n at 0.
                    if (!Intrinsics.areEqual(string4, string3)) {
                        // When the lengths differ by more than one, at least two edits are needed,
                        // so n is set to 2 without scanning.
                        if (Math.abs(string4.length() - string3.length()) > 1) {
                            n = 2;
                        } else {
                            int n3 = 0;
                            int n2 = 0;
                            int n4 = 0;
                            // n3 walks the query and n2 walks the lowercased candidate, and n4
                            // counts mismatches. For example, with query "cat" and candidate
                            // "cart", 't' meets 'r' at n3=2, n2=2. Only n2 advances past that
                            // insertion, the rest matches, and the result is 1.
                            while (n3 < string4.length() && n2 < string3.length()) {
                                if (string4.charAt(n3) != string3.charAt(n2)) {
                                    if (++n4 > 1) {
                                        n = n4;
                                        break compare;
                                    }
                                    // When the query is longer, only the query index skips a
                                    // character, which is treated as a deletion. The candidate
                                    // index stays put, and the continue skips ++n2.
                                    if (string4.length() > string3.length()) {
                                        ++n3;
                                        continue;
                                    }
                                    // With equal lengths both indexes advance, which counts a
                                    // substitution. When the candidate is longer, only n2 advances
                                    // below.
                                    if (string3.length() <= string4.length()) {
                                        ++n3;
                                    }
                                } else {
                                    ++n3;
                                }
                                ++n2;
                            }
                            // A character left over at the end of either string is one more edit.
                            // For example, query "ca" against "cat" gives n = 1 + 0. Because n4 is
                            // at most one here, the total never exceeds 2.
                            if (n3 < string4.length() || n2 < string3.length()) {
                                n = 1;
                            }
                            n += n4;
                        }
                    }
                }
                return new Pair<String, Integer>(string2, n);
            }
        }
    }
}
