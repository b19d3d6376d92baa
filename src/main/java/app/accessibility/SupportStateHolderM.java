/*
 * Abstract ComposeHelpers subtype that adds no fields or methods.
 */
package app.accessibility;

import app.ui.screens.ComposeHelpers;

public abstract class SupportStateHolderM extends ComposeHelpers {
}
