/* What ActionDispatcher kind 3 ("Poser une question") reads of a lesson item and its tutor. */
package models

class ItemState(@JvmField val hasTutor: Boolean, @JvmField val courseId: Int, @JvmField val chapterId: Int?)

class TutorInfo(@JvmField val name: String?, @JvmField val course: String)
