package app.actions2

/** A request, to the Mémoire screen, to show the panel [code] (with up to four values). */
class ScreenRequest(val code: Int, val value: String?, val second: Any?, val third: Any?, val fourth: Any?)
