/*
 * Outcome of a clipboard import: success flag, user-facing message, and page count, which is zero
 * on every failure.
 */
package com.peldalio.client;

public record BookImportResult(boolean successful, String message, int importedPageCount) {
}
