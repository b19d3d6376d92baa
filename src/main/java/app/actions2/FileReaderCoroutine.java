/*
 * Coroutine body that returns ScreenHelpers.getFileInfo for the stored application context and
 * URI. create makes a copy bound to the new completion, and invoke calls invokeSuspend with the unit value
 * directly, so the lookup runs on the thread that calls invoke.
 */
package app.actions2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.net.Uri;

import app.ui.screens.ComposeHelpers;
import app.screens.ScreenHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Reads the file information of a URI.
 */
public final class FileReaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context applicationContext;
    public final Uri uri;

    public FileReaderCoroutine(Context applicationContext, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.applicationContext = applicationContext;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileReaderCoroutine(applicationContext, uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The file lookup runs only after the incoming result has passed
        // ComposeHelpers.throwOnFailure.
        ComposeHelpers.throwOnFailure(result);
        // The return value is whatever getFileInfo returns, with no conversion in between.
        return ScreenHelpers.getFileInfo(applicationContext, uri);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FileReaderCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
