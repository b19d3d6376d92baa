/* Stands for androidx.compose.runtime.snapshots.SnapshotStateList: an open list over a real one, so reads are snapshot-observed (the app's back stack extends it). */
package T;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import java.util.AbstractList;
import java.util.RandomAccess;

public class u_2<E> extends AbstractList<E> implements snapshots.Navigator<E>, RandomAccess {
    public final SnapshotStateList<E> list = new SnapshotStateList<>();

    public u_2() {}

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public void clear() {
        list.clear();
    }
}
