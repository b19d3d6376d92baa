/*
 * Calls load on the stored FileSource when invoked; both branches of the index switch do exactly
 * this, so index does not change the result.
 */
package app.actions2;

public final class ScreenAction implements u2.a_2 {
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
                return i2.m_2.a;
            }
            default: {
                this.source.load();
                return i2.m_2.a;
            }
        }
    }
}
