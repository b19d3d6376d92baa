package app.actions2

import app.pages.MenuState

/** Shows or hides the side menu. */
object DrawerControl {
    @JvmStatic fun setVisible(shown: Boolean) {
        MenuState.isOpen.value = shown
    }
}
