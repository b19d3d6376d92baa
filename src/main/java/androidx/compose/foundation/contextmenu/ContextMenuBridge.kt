@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * ContextMenuKey, the pointer-input key of foundation's context menu, is file-private (package-private
 * in bytecode): app/screens/ScreenHelpers.kt reaches it through this property of the same name.
 */
package androidx.compose.foundation.contextmenu

private typealias KeyObject = ContextMenuKey

internal val ContextMenuKey: Any get() = KeyObject
