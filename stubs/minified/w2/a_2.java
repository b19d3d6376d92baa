/* Stands for two things the recovery put under one name: k = androidx.compose.ui.draw.ClipKt.clip, C = Icons.Filled.Share. */
package w2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class a_2 {
    private a_2() {}

    public static Modifier k(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    public static ImageVector C() {
        return ShareKt.getShare(Icons.Filled.INSTANCE);
    }
}
