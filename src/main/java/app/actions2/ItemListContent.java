/*
 * Draws the string at a given position of items as one line of text in the fixed color, one call
 * per row.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;
import compose.Compiled;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ItemListContent implements Function3<Object, Object, Object, Object> {
    public final List items;
    public final long color;

    public ItemListContent(long color, List items) {
        this.items = items;
        this.color = color;
    }

    @Override
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If changed has bits 6 clear, composer.changed(index) adds 4 or 2; skipping needs the masked
        // value 18, e.g. changed 16 with composer.changed(index) false gives 18, and getSkipping() true.
        if ((((changed & 6) == 0 ? changed | (composer.changed(index) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // index must lie inside items, or get throws.
            String text = (String) this.items.get(index);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            long fontSize = TextUnitKt.getSp(12.5);
            Compiled.Text(text, null, this.color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786);
        }
        return Unit.INSTANCE;
    }
}
