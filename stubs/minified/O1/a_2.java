/* Stands for androidx.compose.ui.unit.TextUnitKt (H = Int.sp, G = Double.sp), as packed TextUnits. */
package O1;

import androidx.compose.ui.unit.TextUnitKt;

public final class a_2 {
    private a_2() {}

    public static long H(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long G(double value) {
        return TextUnitKt.getSp(value);
    }
}
