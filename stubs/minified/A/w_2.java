/* Stands for the R8 lambda of the inlined LazyListScope.items(List, key): index -> key(items[index]). */
package A;

import java.util.List;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class w_2 implements Function1<Integer, Object> {
    public final Function1 key;
    public final int id;
    public final List items;

    public w_2(Function1 key, int id, List items) {
        this.key = key;
        this.id = id;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return key.invoke(items.get(index));
    }
}
