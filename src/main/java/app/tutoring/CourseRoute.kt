/*
 * Route to a course page; toString prints it as Course(slug=…).
 */
package app.tutoring

/** A course page, identified by its slug. */
data class CourseRoute(@JvmField val slug: String) : TabResolver() {
    override fun toString(): String = "Course(slug=$slug)"
}
