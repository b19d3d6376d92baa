/*
 * One callback class whose kind picks its job; first, second and third are untyped and cast per
 * kind, so the caller must pass the matching types. Kinds 0, 2 and the last fill a LazyListScope
 * with rows and headers, while kind 1 receives the newly picked faculty.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.tutoring.EmptyState
import app.tutoring.TutoringColors as TutoringContent
import org.json.JSONObject

// List and picker callbacks: a keyed list of rows, the faculty change handler, three sections of users under headers, and an editable list with an empty state.
class LazyListBuilder(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as LazyListScope
                val rowKey = RowKey()
                val list = first as ArrayList<*>
                val row = RowItem(list, second, third as Context, 0)
                // Keys come from rowKey applied to each element; Compose requires them to be
                // unique within the list.
                scope.items(list.size, { index -> rowKey(list[index]) }, { null }) { index -> row(this, index) }
            }
            1 -> {
                val faculty = value as String
                val onChange = first as (String, String) -> Unit
                // The faculty is reported first, then the program is checked against that
                // faculty's offerings.
                onChange("faculty", faculty)
                val programs = FacultyRepository.programsFor(second as String, faculty)
                // third is the map held at construction, so filiere is the program chosen before
                // this change, and null counts as "". For example, a filiere "X" absent from
                // programs triggers onChange("filiere", "").
                val filiere = (third as Map<*, *>)["filiere"] as String?
                // A program not offered by the new faculty is cleared.
                if (!programs.contains(filiere ?: "")) onChange("filiere", "")
            }
            2 -> {
                val scope = value as LazyListScope
                val accounts = first as ArrayList<JSONObject>
                // A header is added only when its section has users, so empty sections vanish
                // entirely; these rows carry no keys.
                if (accounts.isNotEmpty()) scope.item(content = ListHeaders.accounts)
                for (user in accounts) {
                    val row = UserRow(5, user)
                    scope.item { row(this) }
                }
                val tutors = second as ArrayList<JSONObject>
                if (tutors.isNotEmpty()) scope.item(content = ListHeaders.tutors)
                for (user in tutors) {
                    val row = UserRow(6, user)
                    scope.item { row(this) }
                }
                val learners = third as ArrayList<JSONObject>
                if (learners.isNotEmpty()) scope.item(content = ListHeaders.learners)
                for (user in learners) {
                    val row = UserRow(7, user)
                    scope.item { row(this) }
                }
            }
            else -> {
                val scope = value as LazyListScope
                val list = first as SnapshotStateList<*>
                val empty = list.isEmpty()
                val palette = second as TutoringContent
                // With an empty list the empty state is the only item, since the items call below
                // then adds zero rows.
                if (empty) {
                    val emptyState = EmptyState(12, palette)
                    scope.item { emptyState(this) }
                }
                val size = list.size
                val row = RowItem(list, palette, third as Context, 3)
                scope.items(size, null, { null }) { index -> row(this, index) }
            }
        }
    }
}
