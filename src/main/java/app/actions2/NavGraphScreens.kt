/*
 * Draws the sign-in flow as one screen whose step number picks which fields and buttons appear and
 * which title the top bar shows. Password sign-in keeps its two fields in separate states, while
 * the register, reset and code steps share one form map, so values typed at an earlier step are
 * still there at the code step. Each primary button hands the states to an ActionDispatcher, which
 * then drives the request and the busy flag. The "purpose" entry written before a code is
 * requested later decides what the code step asks for.
 */
package app.actions2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.tutoring.PrimaryButton
import app.tutoring.StateSetter
import app.ui.TopBar
import app.ui.screens.restartable
import app.actions.DispatchAction

/**
 * The sign-in screens: one form whose step is 0 to sign in (e-mail or phone, and password), 1 to
 * create an account with an e-mail, 4 with a phone number, 2 when the password is forgotten, and 3
 * to enter the code the site sent. The form's fields: login, password, name, email, phone, code.
 */
object NavGraphScreens {
    /**
     * Writes straight into the snapshot map, so any FormField reading the same key redraws with
     * the new value.
     */
    fun setField(form: SnapshotStateMap<String, String>, ctx: Context, step: MutableIntState, key: String, value: String) {
        form[key] = value
    }

    /**
     * Changing the step switches both the branch drawn in SignIn and the title chosen from its
     * list.
     */
    fun setStep(value: Int, step: MutableIntState) {
        step.intValue = value
    }

    /** The sign-in screen (the route LoginRoute). */
    @JvmStatic fun showStartScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x73746172, 14) { SignIn() }

    @JvmStatic fun showEndScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x656e6473, 15) {}

    @JvmStatic fun showDetailsScreen(changed: Int, composer: Composer) = restartable(composer, changed, 0x64657461, 16) {}
}

@Composable
private fun SignIn() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The step indexes the five titles, so it must stay within 0 to 4 or the top bar's lookup
    // throws.
    val step = remember { mutableIntStateOf(0) }
    // Survives step changes, so the name, e-mail, phone and password entered for registration are
    // still present when the code is checked.
    val form = remember { mutableStateMapOf<String, String>() }
    val login = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Typed as Any? so StateSetter can write it, and cast to String wherever it is read.
    val code = remember { mutableStateOf<Any?>("") }
    val busy = remember { mutableStateOf(false) }
    // Entries 1 and 4 are the same title because both steps create an account, one by e-mail and
    // one by phone.
    val titles = listOf("Se connecter", "Créer mon compte", "Mot de passe oublié", "Code de vérification", "Créer mon compte")
    Column(Modifier.fillMaxSize()) {
        TopBar(titles[step.intValue])
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            when (step.intValue) {
                0 -> {
                    Field("E-mail ou téléphone", login.value, KeyboardType.Email) { login.value = it }
                    Field("Mot de passe", password.value, KeyboardType.Password) { password.value = it }
                    // Kind 0 passes the login and password states rather than the form, unlike the
                    // other buttons.
                    PrimaryButton("Se connecter", Modifier.fillMaxWidth(), false, busy.value, false) { ActionDispatcher(scope, login, password, busy, 0).invoke() }
                    Link(TutoratScreenContent.FORGOT_PASSWORD_BUTTON) { step.intValue = 2 }
                    Link(TutoratScreenContent.CREATE_ACCOUNT_BUTTON) { step.intValue = 1 }
                }
                1, 4 -> {
                    FormField("Nom complet", form, "name")
                    // Only one contact field is shown per step, but both keys live in the same
                    // form, so a value typed at the other step stays in the map.
                    if (step.intValue == 1) FormField("E-mail", form, "email", KeyboardType.Email)
                    else FormField("Téléphone", form, "phone", KeyboardType.Phone)
                    FormField("Mot de passe", form, "password", KeyboardType.Password)
                    PrimaryButton("Recevoir le code", Modifier.fillMaxWidth(), false, busy.value, false) {
                        // Set before dispatching, and it stays in the form, so the code step later
                        // knows whether this was a registration or a reset.
                        form["purpose"] = "register"
                        ActionDispatcher(scope, busy, mutableStateOf(form), step, 1).invoke()
                    }
                    if (step.intValue == 1) Link(TutoratScreenContent.USE_PHONE_BUTTON) { DispatchAction(form, context, step, 3)() }
                    Link(TutoratScreenContent.LOGIN_LINK_BUTTON) { step.intValue = 0 }
                }
                2 -> {
                    // Whatever is typed here, e-mail or phone, is stored under the "email" key.
                    FormField("E-mail ou téléphone", form, "email", KeyboardType.Email)
                    PrimaryButton("Recevoir le code", Modifier.fillMaxWidth(), false, busy.value, false) {
                        form["purpose"] = "reset"
                        ActionDispatcher(scope, busy, mutableStateOf(form), step, 1).invoke()
                    }
                    Link(TutoratScreenContent.BACK_TO_LOGIN_BUTTON) { step.intValue = 0 }
                }
                else -> {
                    // Step 3 lands here, as does any other value that falls through the branches
                    // above.
                    Text("Saisissez le code à 6 chiffres reçu.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    @Suppress("UNCHECKED_CAST")
                    Field("Code", code.value as String, KeyboardType.Number, StateSetter(code, 3) as (String) -> Unit)
                    // Only a reset asks for a new password, and it writes to the same "password"
                    // key the registration form uses.
                    if (form["purpose"] == "reset") FormField("Nouveau mot de passe", form, "password", KeyboardType.Password)
                    PrimaryButton("Valider", Modifier.fillMaxWidth(), false, busy.value, false) {
                        // The code lives in its own state, so it is copied into the form just
                        // before dispatch, since the form is what gets sent.
                        form["code"] = code.value as String
                        ActionDispatcher(scope, busy, mutableStateOf(form), step, 1).invoke()
                    }
                    Link(TutoratScreenContent.BACK_TO_LOGIN_BUTTON) { step.intValue = 0 }
                }
            }
        }
    }
}

/**
 * Choosing the Password keyboard type also masks the text, so callers pass no separate flag.
 */
@Composable
private fun Field(label: String, value: String, type: KeyboardType, onChange: (String) -> Unit) = OutlinedTextField(
    value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
    keyboardOptions = KeyboardOptions(keyboardType = type),
    visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
)

/**
 * A key not yet in the map shows as an empty field, and every edit writes back under the same key.
 */
@Composable
private fun FormField(label: String, form: SnapshotStateMap<String, String>, key: String, type: KeyboardType = KeyboardType.Text) =
    Field(label, form[key].orEmpty(), type) { form[key] = it }

/** A text link drawn by one of TutoratScreenContent's labels. */
@Composable
private fun Link(label: TutoratScreenContent, onClick: () -> Any) {
    // The label is drawn by calling it as a composable with changed set to 0, and the click
    // handler's return value is ignored.
    TextButton({ onClick() }) { label.invoke(this, currentComposer, 0) }
}
