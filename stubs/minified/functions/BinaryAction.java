/* Stands for kotlin.jvm.functions.Function2, the shape of composable bodies and suspend blocks. */
package functions;

import kotlin.jvm.functions.Function2;

public interface BinaryAction extends Function2<Object, Object, Object> {
}
