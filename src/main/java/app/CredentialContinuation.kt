package app

import kotlin.coroutines.Continuation

/** The caller waiting for a credential request to end. */
class CredentialContinuation(private val caller: Continuation<Any?>) : Continuation<Any?> by caller
