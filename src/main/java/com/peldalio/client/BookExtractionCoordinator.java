/*
 * Runs one extraction from the open screen to a toast. Having no supported screen gives a failure
 * toast; otherwise the export result picks one of three toasts.
 */
package com.peldalio.client;

import com.peldalio.model.ExtractedBook;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class BookExtractionCoordinator {
    private BookExtractionCoordinator() {
    }

    public static void extractCurrentScreen(Minecraft client) {
        Optional<ExtractedBook> extractedBook = BookScreenExtractor.extract(client);
        if (extractedBook.isEmpty()) {
            ToastHelper.showFailure(client, Component.literal("Open a supported book screen first."));
            return;
        }

        BookExportResult exportResult = BookExportService.export(client, extractedBook.get());
        // Full success builds its own text with the saved path instead of using the result
        // message.
        if (exportResult.clipboardCopied() && exportResult.filePath() != null) {
            ToastHelper.showSuccess(client, Component.literal("Copied to clipboard and saved to " + exportResult.filePath()));
            return;
        }

        // A copied clipboard with no path means the file save failed, so this case is shown as a
        // warning rather than a failure.
        if (exportResult.clipboardCopied()) {
            ToastHelper.showPartialSuccess(client, Component.literal(exportResult.message()));
            return;
        }

        ToastHelper.showFailure(client, Component.literal(exportResult.message()));
    }
}
