/* Stands for androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(). */
package runtime;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class StatePolicies {
    public static final SnapshotMutationPolicy<Object> structural = SnapshotStateKt.structuralEqualityPolicy();

    private StatePolicies() {}
}
