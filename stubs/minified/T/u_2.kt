/* Stands for androidx.compose.runtime.snapshots.SnapshotStateList: an open list backed by one, so the app's router can be its back stack. */
package T

import androidx.compose.runtime.snapshots.SnapshotStateList

open class u_2<E>(private val list: SnapshotStateList<E> = SnapshotStateList()) : MutableList<E> by list
