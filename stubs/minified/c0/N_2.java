/* Stands for androidx.compose.ui.graphics statics: d = ColorKt.Color(Long) (a packed colour), a_3 = RectangleShapeKt.RectangleShape. */
package c0;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class N_2 {
    public static final Shape a_3 = RectangleShapeKt.getRectangleShape();

    private N_2() {}

    public static long d(long argb) {
        return ColorKt.Color(argb);
    }
}
