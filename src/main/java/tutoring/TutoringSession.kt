/* The colours of a tutoring session's share menu: its share, calendar and "x" icons (packed Color values). */
package tutoring

class TutoringSession(@JvmField val shareContent: Long, @JvmField val eventContent: Long, @JvmField val tweetContent: Long)
