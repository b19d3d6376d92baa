/* Stands for kotlin.jvm.functions.Function2 (over Object, as SuspendLambda's subclasses need). */
package u2;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object> {
}
