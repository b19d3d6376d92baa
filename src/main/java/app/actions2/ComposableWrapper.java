/*
 * Composable content lambda that builds or reuses a ComposableCoroutine from its captured values
 * and passes it as the first argument to G.a1_2.k, along with ComposeLambdas.content. The object
 * is stored through composer.f0 and read back through composer.K. It is rebuilt only when a
 * compared input changes or the stored value equals J.l_2.a.
 */
package app.actions2;

public final class ComposableWrapper implements u2.e_2 {
    public final I2.c_2 payload;
    public final int width;
    public final int height;
    public final u2.a_2 content;
    public final J.b0_2 colorState;
    public final J.b0_2 sizeState;
    public final J.b0_2 shapeState;

    public ComposableWrapper(I2.c_2 payload, int width, int height, u2.a_2 content, J.b0_2 colorState, J.b0_2 sizeState, J.b0_2 shapeState) {
        this.payload = payload;
        this.width = width;
        this.height = height;
        this.content = content;
        this.colorState = colorState;
        this.sizeState = sizeState;
        this.shapeState = shapeState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Object action;

        J.p_2 composer = (J.p_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of changedArg equal 2 and composer.B() is true, only composer.P()
        // runs and nothing is built. For example, changedArg 6 gives 6 & 3 = 2.
        if ((intValue & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            composer.V(251641455);
            final I2.c_2 component = this.payload;
            // The non-short-circuit | makes all four calls run on every pass, whatever the earlier
            // ones return. Only payload, width, height and content are compared; the three states
            // are not.
            boolean changed = composer.h(component) | composer.d(this.width) | composer.d(this.height) | composer.f(this.content);
            Object rememberedValue = composer.K();
            // A stored value equal to J.l_2.a forces a new object even when no compared input
            // changed.
            if (changed || rememberedValue == J.l_2.a) {
                u2.a_2 onDownload = this.content;
                J.b0_2 playerState = this.colorState;
                J.b0_2 update = this.sizeState;
                J.b0_2 state = this.shapeState;
                int width = this.width;
                int height = this.height;
                action = new ComposableCoroutine(component, width, height, onDownload, playerState, update, state);
                composer.f0(action);
            } else {
                action = rememberedValue;
            }
            u2.a_2 block = (u2.a_2) action;
            composer.p(false);

            G.a1_2.k(block, null, false, null, null, null, null, null, null, ComposeLambdas.content, composer, 805306368, 510);
        }

        return i2.m_2.a;
    }
}
