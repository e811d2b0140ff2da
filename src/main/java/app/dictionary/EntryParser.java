/*
 * Turns imported dictionary data into ImportedDictionaryEntry objects, with mode choosing the
 * input form. Modes 0 and 1 split a raw line into a text column and a code column, clean both
 * through DictionaryManager and return null when either ends up blank. Any other mode re-cleans an
 * existing entry's fields.
 */
package app.dictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class EntryParser implements Function1 {
    /**
     * 0 splits on tabs only, 1 on a tab or else on whitespace, and every other value treats the
     * argument as an ImportedDictionaryEntry.
     */
    public final int mode;
    public final DictionaryManager source;

    public EntryParser(DictionaryManager dictionaryManager, int mode) {
        this.mode = mode;
        this.source = dictionaryManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ImportedDictionaryEntry importedDictionaryEntry = null;
        switch (this.mode) {
            case 0: {
                String line = (String) obj;
                // Limit 0 means no limit, so a line with two tabs yields three columns and the
                // third is ignored; a line without a tab gives one column, so the code is empty
                // and null is returned.
                List columns = StringsKt.split(line, new char[]{'\t'}, false, 0);
                String textColumn = (String) CollectionsKt.getOrNull(columns, 0);
                // A missing column, or a null from cleanText, becomes an empty string, which fails
                // the blank check below.
                String text = textColumn != null ? DictionaryManager.cleanText(textColumn) : null;
                if (text == null) {
                    text = "";
                }
                String codeColumn = (String) CollectionsKt.getOrNull(columns, 1);
                String cleanedCode = codeColumn != null ? DictionaryManager.cleanCode(codeColumn) : null;
                String code = cleanedCode != null ? cleanedCode : "";
                // An entry is built only when both cleaned fields pass the isBlank check. Otherwise null
                // is returned, so callers must skip it.
                if (!StringsKt.isBlank(text) && !StringsKt.isBlank(code)) {
                    importedDictionaryEntry = new ImportedDictionaryEntry(text, code);
                }
                return importedDictionaryEntry;
            }
            // Mode 1 splits on tabs when the line has one (so "你好\tni hao" keeps the code "ni hao"),
            // else on runs of whitespace: "ni  hao x" gives ["ni", "hao", "x"].
            case 1: {
                String line = (String) obj;
                Pattern pattern = Pattern.compile("\\s+");
                if (line.indexOf('\t') >= 0) pattern = Pattern.compile("\t");
                Matcher matcher = pattern.matcher(line);
                List columns;
                // With no separator at all, the whole line becomes the text column and the entry
                // is dropped for lack of a code.
                if (!matcher.find()) {
                    columns = CollectionsKt.listOf(line.toString());
                } else {
                    // Split the line on runs of whitespace
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        // A leading separator makes the first column empty, so " ni hao" gives
                        // ["", "ni", "hao"] and the text comes from cleanText of an empty string.
                        parts.add(line.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    // The piece after the last separator is always added, even when the line ends
                    // with a separator and the piece is empty.
                    parts.add(line.subSequence(start, line.length()).toString());
                    columns = parts;
                }
                String textColumn = (String) CollectionsKt.getOrNull(columns, 0);
                String text = textColumn != null ? DictionaryManager.cleanText(textColumn) : null;
                if (text == null) {
                    text = "";
                }
                String codeColumn = (String) CollectionsKt.getOrNull(columns, 1);
                String cleanedCode = codeColumn != null ? DictionaryManager.cleanCode(codeColumn) : null;
                String code = cleanedCode != null ? cleanedCode : "";
                if (!StringsKt.isBlank(text) && !StringsKt.isBlank(code)) {
                    importedDictionaryEntry = new ImportedDictionaryEntry(text, code);
                }
                return importedDictionaryEntry;
            }
            default: {
                // This branch expects an ImportedDictionaryEntry and always returns a new entry
                // without the blank check, so it never yields null.
                ImportedDictionaryEntry entry = (ImportedDictionaryEntry) obj;
                String text = entry.text;
                List list = DictionaryManager.catalogUrls;
                return new ImportedDictionaryEntry(DictionaryManager.cleanText(text), DictionaryManager.cleanCode(entry.code));
            }
        }
    }
}
