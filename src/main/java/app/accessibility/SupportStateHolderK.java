/*
 * Declares an empty abstract subtype of ComposeHelpers, nothing more.
 */
package app.accessibility;

import app.ui.screens.ComposeHelpers;

public abstract class SupportStateHolderK extends ComposeHelpers {
}
