package app.actions2

import app.pages.MenuState

/** Opens and closes the side menu (the More tab opens it; a menu entry closes it). */
object LoadingController {
    @JvmStatic fun setLoading(open: Boolean) {
        MenuState.isOpen.value = open
    }
}
