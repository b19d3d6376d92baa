/* Stands for kotlin.jvm.functions.Function2. */
package u2;

import kotlin.jvm.functions.Function2;

public interface e_2<P1, P2, R> extends Function2<P1, P2, R> {
}
