/* Stands for kotlin.Unit (a = Unit.INSTANCE). */
package i2;

public final class m_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private m_2() {}
}
