package app.actions2

/** The app's palette, under the name the inbox pieces give it. */
typealias InboxColors = app.tutoring.TutoringColors
