/* Stands for kotlin.jvm.functions.Function0. */
package u2;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
}
