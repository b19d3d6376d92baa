/* Stands for kotlin.jvm.functions.Function0, the shape of click actions. */
package functions;

import kotlin.jvm.functions.Function0;

public interface ActionCallback extends Function0<Object> {
}
