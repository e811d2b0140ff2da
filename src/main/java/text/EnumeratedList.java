package text;

import java.util.List;

/** An enumeration parsed by EnumerationFixer: an optional header and its items. */
public final class EnumeratedList {
    public final String header;
    public final List<String> items;

    public EnumeratedList(String header, List<String> items) {
        this.header = header;
        this.items = items;
    }

    /** The header on its own line (when not blank), then one "N. item" line per item. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        if (header != null && !header.trim().isEmpty()) sb.append(header.trim()).append('\n');
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append('\n');
            sb.append(i + 1).append(". ").append(items.get(i));
        }
        return sb.toString();
    }
}
