package app.ime.engine;

/**
 * One line of a Rime dictionary: the text, its code (pinyin syllables) and its weight.
 */
public final class LexiconEntry {
    public final int weight;
    public final String text;
    public final String code;

    public LexiconEntry(int weight, String text, String code) {
        this.weight = weight;
        this.text = text;
        this.code = code;
    }
}
