/*
 * Applies one fixed change to the shared MutableIntState holder, chosen by the index given at construction,
 * reading getIntValue() and writing through setIntValue(), ComposeHelpers.stepTo or ComposeBridge.moveTo.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;

import app.tutoring.CookieCleaner;
import app.ui.screens.ComposeHelpers;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0<Object> {
    public final int index;
    public final MutableIntState counter;

    public CounterAction(int index, MutableIntState counter) {
        this.index = index;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableIntState counter = this.counter;
        // Indices 4, 5, 6 and 9 all pass getIntValue() plus one to setIntValue(); 7 sends that sum through
        // ComposeHelpers.stepTo, and 0 sends getIntValue() minus one through ComposeBridge.moveTo.
        switch (this.index) {
            case 9: {
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
            }
            case 8: {
                CookieCleaner.play("back", 0.2f);
                counter.setIntValue(counter.getIntValue() - 1);
                return unit;
            }
            case 7: {
                ComposeHelpers.stepTo(counter.getIntValue() + 1, counter);
                return unit;
            }
            case 6: {
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
            }
            case 5: {
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
            }
            case 4: {
                counter.setIntValue(counter.getIntValue() + 1);
                return unit;
            }
            case 3: {
                ComposeBridge.moveTo(2, counter);
                return unit;
            }
            case 2: {
                // Indices 2 and 1 write the fixed values 1 and 0 whatever getIntValue() holds; index 3 hands
                // the fixed 2 to ComposeBridge.moveTo.
                counter.setIntValue(1);
                return unit;
            }
            case 1: {
                counter.setIntValue(0);
                return unit;
            }
            case 0: {
                ComposeBridge.moveTo(counter.getIntValue() - 1, counter);
                return unit;
            }
            // Reached for indices above 9 or below 0; the float literal forces floating division,
            // so getIntValue() of 1 gives 0.01f rather than 0.
            default:
                // Current value as a fraction of 100.
                return counter.getIntValue() / 100.0f;
        }
    }
}
