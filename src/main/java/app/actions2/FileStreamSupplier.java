/*
 * Opens a new FileInputStream on the stored file each time invoke is called; every kind, known or
 * not, does the same. The caller owns each stream and must close it.
 */
package app.actions2;

import java.io.File;
import java.io.FileInputStream;
import kotlin.jvm.functions.Function0;

/** Provides file streams on demand. */
public final class FileStreamSupplier implements Function0<Object> {
    public final int kind;
    public final File file;

    public FileStreamSupplier(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                case 1:
                case 2:
                default: {
                    return new FileInputStream(file);
                }
            }
        } catch (Throwable throwable) {
            // A checked exception such as FileNotFoundException leaves invoke unchanged and
            // unwrapped, even though invoke declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast do nothing at run time, so the original throwable itself
        // is thrown.
        throw (T) thrown;
    }
}
