/* Stands for androidx.compose.ui.text.font.FontWeight.Companion (j Normal, l SemiBold, m Bold, n ExtraBold). */
package I0;

import androidx.compose.ui.text.font.FontWeight;

public final class z_2 {
    public static final FontWeight j = FontWeight.Companion.getNormal();
    public static final FontWeight l = FontWeight.Companion.getSemiBold();
    public static final FontWeight m = FontWeight.Companion.getBold();
    public static final FontWeight n = FontWeight.Companion.getExtraBold();

    private z_2() {}
}
