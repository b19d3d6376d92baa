/* A form of titled parts, each with its items, as FormSectionBuilder lays it out. */
package app.data

import androidx.compose.runtime.mutableStateMapOf

class FormPart(val id: Int, val title: String, val items: List<Any?>)

class FormModel(val parts: List<FormPart>) {
    /** The answers given, by key. */
    val answers = mutableStateMapOf<String, String>()
}
