/*
 * Three constants with no fields; each is known only by its name and order.
 */
package app.dictionary;

public enum ModelProvider {
    OPENAI_CHAT,
    ANTHROPIC_MESSAGES,
    GEMINI_GENERATE_CONTENT
}
