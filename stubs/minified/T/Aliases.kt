/* Stands for androidx.compose.runtime.snapshots (SnapshotStateMap as x_2, SnapshotStateList). */
package T

typealias x_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
typealias SnapshotStateList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
