/*
 * Lets a caller veto each added, updated or deleted archive entry, opening entry content lazily
 * through EntryContent only when needed.
 */
package com.valdador.autoupdate.server.patch.pluspatch;

import java.io.InputStream;

public interface PlusPatchFilter {

    boolean includeAdded(String entry, EntryContent content);

    boolean includeUpdated(String entry, EntryContent content);

    boolean includeDeleted(String entry);

    @FunctionalInterface
    public static interface EntryContent {
        InputStream open() throws Exception;
    }
}
