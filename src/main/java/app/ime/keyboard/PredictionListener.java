/*
 * One-argument callback used when a candidate is tapped. Kind 0 looks up the tapped
 * PinyinCandidate among the view's predictions and passes the match to choosePrediction; any other
 * kind sends its text to chooseEnglishCandidate.
 */
package app.ime.keyboard;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionListener implements Function1 {
    public final int kind;
    public final AnimatedView keyboardView;

    public PredictionListener(AnimatedView animatedView, int i) {
        this.kind = i;
        this.keyboardView = animatedView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        PinyinCandidate pinyinCandidate = (PinyinCandidate) obj;

        switch (i) {
            case 0:
                // A null argument throws here, before the view is read.
                Intrinsics.checkNotNullParameter(pinyinCandidate, "visible");
                AnimatedView animatedView = this.keyboardView;
                // Linear search for the first prediction whose text equals the tapped text: with
                // predictions ab and cd, a tap on cd picks the second; if none match, nothing is
                // chosen.
                Iterator it = animatedView.predictions.iterator();
                Object found;
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    Candidate candidate = (Candidate) found;
                    if (Intrinsics.areEqual(candidate.text, pinyinCandidate.text)) {
                        break;
                    }
                }
                Candidate candidate2 = (Candidate) found;
                if (candidate2 != null) {
                    animatedView.actions.choosePrediction(candidate2);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(pinyinCandidate, "it");
                this.keyboardView.actions.chooseEnglishCandidate(pinyinCandidate.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
