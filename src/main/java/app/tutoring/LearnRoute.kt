/*
 * Route to a course's learning view; toString prints Learn(slug=…).
 */
package app.tutoring

/** The learning view of a course, identified by its slug. */
data class LearnRoute(@JvmField val slug: String) : TabResolver() {
    override fun toString(): String = "Learn(slug=$slug)"
}
