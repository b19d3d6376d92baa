/* Stands for the R8 lambda of the inlined LazyListScope.items(List, contentType) with the default contentType: index -> null (ids 11 and 14). */
package C;

import java.util.List;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public final class O_2 implements Function1<Integer, Object> {
    public final int id;
    public final List items;

    public O_2(int id, List items) {
        this.id = id;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        items.get(index);
        return null;
    }
}
