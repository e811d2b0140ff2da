/*
 * Four practice modes, each holding a fixed Chinese display string in its label field.
 */
package app.dictionary;

public enum PracticeMode {
    DICTATION("听写"),
    POLISH("润色"),
    TRANSLATION("翻译"),
    QUESTION("问答");

    public final String label;

    PracticeMode(String label) {
        this.label = label;
    }
}
