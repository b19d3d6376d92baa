/*
 * Empty abstract subclass of ComposeHelpers; it inherits everything, declares nothing.
 */
package app.accessibility;

import app.ui.screens.ComposeHelpers;

public abstract class SupportStateHolderI extends ComposeHelpers {
}
