package models

/** A downloadable item of a tutorat; its category names the file. */
class ActionItem(@JvmField val category: String)

/** A learner's item in a tutorat: whether a tutor is attached, and where it sits. */
class ItemState(@JvmField val hasTutor: Boolean, @JvmField val courseId: Int, @JvmField val chapterId: Int?)

/** The tutor of a tutorat, as the chat names it. */
class TutorInfo(@JvmField val name: String?, @JvmField val course: String?)
