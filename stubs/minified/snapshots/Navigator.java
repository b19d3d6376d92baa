/* Stands for androidx.compose.runtime.snapshots.SnapshotStateList as a list whose size is read (T.u_2 implements it). */
package snapshots;

import java.util.List;

public interface Navigator<E> extends List<E> {
}
