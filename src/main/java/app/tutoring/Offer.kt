/*
 * A route carrying only a slug; equal slugs make equal routes.
 */
package app.tutoring

data class Offer(
    val slug: String,
) : Route()
