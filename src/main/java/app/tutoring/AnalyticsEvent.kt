package app.tutoring

import app.actions2.Analytics
import kotlinx.coroutines.CoroutineScope

/** One funnel event ([event], with the [label] of what it is about), sent on the scope it is launched on. */
class AnalyticsEvent(
    private val event: String,
    private val category: String?,
    private val id: Int?,
    private val label: String?,
    private val path: String?,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        Analytics.send(event, mapOf("category" to category, "id" to id, "label" to label, "path" to path))
}

typealias TaggedTask = AnalyticsEvent
