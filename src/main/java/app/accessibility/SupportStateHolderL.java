/*
 * Empty abstract subclass of ComposeHelpers with no members of its own.
 */
package app.accessibility;

import app.ui.screens.ComposeHelpers;

public abstract class SupportStateHolderL extends ComposeHelpers {
}
