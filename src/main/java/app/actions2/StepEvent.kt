package app.actions2

/** A step of the Mémoire coach tour: its [action] ("start" restarts the tour), the [stage] it opens and whether it is [tracked]. */
class StepEvent(
    @JvmField val action: String,
    @JvmField val tracked: Boolean,
    @JvmField val stage: String?,
    @JvmField val extra: Any?,
)
