/*
 * Coroutine body that hands $answer to JsonRenderer.store under $key with true; invoke copies it
 * through d and runs h once, synchronously, returning unit.
 */
package app.actions2;

public final class SaveAnswerCoroutine extends o2.i_2 implements u2.e_2 {
    public final J.f0_2 $answer;
    public final String $key;

    public SaveAnswerCoroutine(String str, J.f0_2 answer, m2.d_2 continuation) {
        super(2, continuation);
        this.$key = str;
        this.$answer = answer;
    }

    @Override
    public final m2.d_2 d(Object value, m2.d_2 continuation) {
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
        SaveAnswerCoroutine saveAnswerCoroutine = (SaveAnswerCoroutine) d((D2.x_2) scope, (m2.d_2) continuation);
        i2.m_2 unit = i2.m_2.a;
        saveAnswerCoroutine.h(unit);
        return unit;
    }
}
