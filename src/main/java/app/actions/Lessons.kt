package app.actions

/** Where the learner stands when leaving a lesson: the next one, and whether it waits for the TPs' grades. */
data class LessonProgress(val nextLessonId: Int?, val endOfChapter: Boolean, val waitingForGrades: Boolean)

/** A TP a web page can select (sample-app://tp?id=): the lesson's practical work. */
typealias TutorItem = PracticalWork

/** What the in-app web view knows of its page: its title, the TPs it can select, whether someone is signed in. */
class AppState(val title: String, val items: List<TutorItem>, val loggedIn: Boolean)
