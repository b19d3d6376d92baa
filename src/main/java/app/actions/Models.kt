/* The data the screens build from the API's JSON. */
package app.actions

import java.io.InputStream

/** The signed-in user. */
data class TutorProfile(
    val id: Int,
    val name: String,
    val email: String?,
    val phone: String?,
    val avatarUrl: String?,
    val role: String,
    val isMentor: Boolean,
    val profileComplete: Boolean,
)

/** One message of a conversation; [mine] when I sent it. */
data class Message(
    val id: Int,
    val content: String?,
    val createdAt: String,
    val chapterTitle: String?,
    val attachmentKind: String,
    val attachmentName: String?,
    val fileUrl: String?,
    val mine: Boolean,
    val hasFile: Boolean,
)

/** A lesson (chapter) as the learning view shows it. */
data class ChapterView(
    val courseId: Int,
    val enrolled: Boolean,
    val partTitle: String,
    val chapterId: Int,
    val chapterTitle: String,
    val contents: List<ContentBlock>,
    val tps: List<PracticalWork>,
    val nextId: Int?,
    val nextLocked: Boolean,
    val stylesheet: String,
)

data class ContentBlock(val id: Int, val type: String, val html: String?, val url: String?, val youtube: String?)

/** A TP (practical work) and my latest submission. */
data class PracticalWork(val id: Int, val title: String, val html: String, val submission: Submission?)

data class Submission(
    val content: String?,
    val hasFile: Boolean,
    val hasAudio: Boolean,
    val grade: Double?,
    val feedback: String?,
    val date: String?,
    val version: Int,
)

/** One file part of a multipart upload; [opener] gives the stream of its bytes. */
class MultipartPart(val name: String, val fileName: String, val contentType: String, private val opener: () -> Any?) {
    fun openStream(): InputStream = opener() as InputStream
}

typealias UploadPart = MultipartPart

/** A tutorat as its summary row shows it (CourseDetailContent kind 1); [progress] is null until enrolled. */
data class CourseSummary(
    val title: String,
    val imageUrl: String?,
    val category: String?,
    val progress: Int?,
    val price: Double?,
    val priceLabel: String?,
    val priceNote: String?,
    val rating: Double?,
    val ratingCount: Int?,
    val cohortStart: String?,
)

/** Where a lesson stands, for the label of its next button (CourseDetailContent kind 4). */
data class LessonState(val nextLesson: Int?, val requiresAnswer: Boolean, val answered: Boolean)

/** The tutor of a tutorat, for the "Écrire à ..." label (CourseDetailContent kind 5). */
data class TutoringDetail(val tutorName: String?)
