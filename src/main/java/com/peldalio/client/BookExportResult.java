/*
 * Outcome of an export: whether the clipboard copy worked, the saved file path (null if not
 * saved), and a message.
 */
package com.peldalio.client;

import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public record BookExportResult(boolean clipboardCopied, @Nullable Path filePath, String message) {
}
