/*
 * Immutable voice result that pairs a question with its answer text. Both are required non-null,
 * and equality and hashing depend on both.
 */
package app.ime.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAnswerResult implements VoiceResult {
    public final String question;
    public final String text;

    public QuestionAnswerResult(String question, String text) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(text, "text");
        this.question = question;
        this.text = text;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this == object) {
            bl = true;
        } else {
            if (!(object instanceof QuestionAnswerResult)) {
                return false;
            }
            QuestionAnswerResult other = (QuestionAnswerResult)object;
            // The question is compared first, and the text is compared only when the questions
            // match.
            if (!Intrinsics.areEqual(this.question, other.question)) {
                return false;
            }
            bl = Intrinsics.areEqual(this.text, other.text);
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Hash = text.hashCode() + 31 × question.hashCode(). The question is weighted, so a
        // swapped question and text usually hash differently.
        return this.text.hashCode() + this.question.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // The label reads Answer, for example Answer(question=q, text=a).
        StringBuilder stringBuilder = new StringBuilder("Answer(question=");
        stringBuilder.append(this.question);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
