/* Routes of the app kit's screens: they open the app's own screens. */
package app.ui

import app.tutoring.TabResolver

data object RootRoute : TabResolver()
data object CatalogRoute : TabResolver()
data object DetailRoute : TabResolver()
data object FormRoute : TabResolver()
data object OptionsRoute : TabResolver()
data object OverviewRoute : TabResolver()
class NewEntryRoute : TabResolver() {
    override fun equals(other: Any?) = other is NewEntryRoute
    override fun hashCode() = 11
    override fun toString() = "NewEntryRoute"
}
