/*
 * Calls load on the stored FileSource when invoked; both branches of the index switch do exactly
 * this, so index does not change the result.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0<Object> {
    public final int index;
    public final FileSource source;

    public ScreenAction(FileSource source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                this.source.load();
                return Unit.INSTANCE;
            }
            default: {
                this.source.load();
                return Unit.INSTANCE;
            }
        }
    }
}
