/*
 * Maps a route object to the ContentTab it belongs to, using singleton equality or subtype checks
 * tried in a fixed order. The first match wins, and a route matched by none of them gives null.
 */
package app.tutoring;

public abstract class TabResolver {
    public final ContentTab resolveTab() {
        if (equals(TalkMode.INSTANCE)) {
            return ContentTab.Home;
        }
        // Routes of type RouteWithArgs or ReservationCancel skip every check below and land on
        // Tutors, the same tab as ProfileRoute.
        if (!(this instanceof RouteWithArgs) && !(this instanceof ReservationCancel)) {
            if ((this instanceof ProfileRoute) || (this instanceof CourseRoute)) {
                return ContentTab.Tutors;
            }
            if ((this instanceof HomeRoute) || (this instanceof SessionRoute) || equals(MyBooksRoute.INSTANCE)) {
                return ContentTab.Books;
            }
            if ((this instanceof Offer) || (this instanceof ReviewRoute)) {
                return ContentTab.Offers;
            }
            if (equals(HelpRoute.INSTANCE) || (this instanceof LearnRoute)) {
                return ContentTab.Mine;
            }
            if (equals(SettingsRoute.INSTANCE) || equals(ArchiveRoute.INSTANCE) || (this instanceof TutorAssignment) || equals(TutorRoute.INSTANCE)) {
                return ContentTab.Talk;
            }
            // Example: NotificationsRoute.INSTANCE falls through every earlier check and matches
            // here, giving More; a route in none of the lists returns null.
            if (!equals(ScreenSettings.INSTANCE) && !equals(NotificationsRoute.INSTANCE) && !equals(BookingRoute.INSTANCE) && !equals(ProgressRoute.INSTANCE) && !equals(EmptyRoute.INSTANCE) && !equals(LoginRoute.INSTANCE) && !equals(AboutRoute.INSTANCE)) {
                return null;
            }
            return ContentTab.More;
        }
        return ContentTab.Tutors;
    }
}
