/*
 * Coroutine body that hands $answer to JsonRenderer.store under $key with true; invoke copies it
 * through d and runs h once, synchronously, returning unit.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SaveAnswerCoroutine extends o2.i_2 implements u2.e_2 {
    public final MutableIntState $answer;
    public final String $key;

    public SaveAnswerCoroutine(String str, MutableIntState answer, Continuation continuation) {
        super(2, continuation);
        this.$key = str;
        this.$answer = answer;
    }

    @Override
    public final Continuation d(Object value, Continuation continuation) {
        return new SaveAnswerCoroutine(this.$key, this.$answer, continuation);
    }

    @Override
    public final Object h(Object result) {
        e1.s_2.D0(result);
        // result goes to e1.s_2.D0 first; unlike SaveStageCoroutine.h, no catch surrounds this
        // call.
        JsonRenderer.store(this.$key, this.$answer, true);
        return i2.m_2.a;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveAnswerCoroutine saveAnswerCoroutine = (SaveAnswerCoroutine) d((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = i2.m_2.a;
        saveAnswerCoroutine.h(unit);
        return unit;
    }
}
