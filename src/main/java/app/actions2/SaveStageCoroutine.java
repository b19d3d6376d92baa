/*
 * Coroutine body that writes $stage under the key "stage" in StateStore and commits it; invoke
 * builds a fresh copy through d and runs its h once, synchronously, returning unit.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SaveStageCoroutine extends o2.i_2 implements u2.e_2 {
    public final String $stage;

    public SaveStageCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.$stage = str;
    }

    @Override
    public final Continuation d(Object value, Continuation continuation) {
        return new SaveStageCoroutine(this.$stage, continuation);
    }

    @Override
    public final Object h(Object result) {
        try {
            // result goes to e1.s_2.D0 first; put must precede commit, or the commit runs before
            // the stage is set.
            e1.s_2.D0(result);
            StateStore.values().put("stage", this.$stage);
            StateStore.commit();
            return i2.m_2.a;
        } catch (Throwable error) {
            // Any throwable leaves with its original type, checked or not.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveStageCoroutine saveStageCoroutine = (SaveStageCoroutine) d((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = i2.m_2.a;
        saveStageCoroutine.h(unit);
        return unit;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
