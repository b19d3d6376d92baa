/*
 * Declares an empty abstract subtype of ComposeHelpers with no members.
 */
package app.accessibility;

import app.ui.screens.ComposeHelpers;

public abstract class SupportStateHolderN extends ComposeHelpers {
}
