/*
 * Turns an extracted book into export text, copies it to the clipboard, then saves it as a text
 * file under the game directory. The clipboard step gates the file step. The outcome is a
 * BookExportResult whose flag and path tell the caller which of the two steps succeeded.
 */
package com.peldalio.client;

import com.peldalio.export.BookExportFormatter;
import com.peldalio.model.ExtractedBook;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import net.minecraft.client.Minecraft;

public final class BookExportService {
    private BookExportService() {
    }

    public static BookExportResult export(Minecraft client, ExtractedBook book) {
        // One timestamp feeds both the payload and the file name, so the saved name matches the
        // time written inside the text.
        LocalDateTime exportedAt = LocalDateTime.now();
        String payload = BookExportFormatter.format(book, exportedAt);

        // A failed copy returns early, so no file is written and filePath stays null.
        if (!copyToClipboard(client, payload)) {
            return new BookExportResult(false, null, "Failed to copy the extracted text to the clipboard.");
        }

        try {
            Path exportPath = writeToFile(client, book, exportedAt, payload);
            return new BookExportResult(true, exportPath, "Copied to clipboard and saved.");
        } catch (IOException exception) {
            PeldaLioClient.LOGGER.error("Failed to write exported book text.", exception);
            return new BookExportResult(true, null, "Copied to clipboard, but saving the export file failed.");
        }
    }

    private static boolean copyToClipboard(Minecraft client, String payload) {
        try {
            client.keyboardHandler.setClipboard(payload);
            return true;
        } catch (RuntimeException exception) {
            PeldaLioClient.LOGGER.error("Failed to copy exported book text to the clipboard.", exception);
            return false;
        }
    }

    /**
     * Name collisions get numeric suffixes starting at 2: with base "x", if x.txt and x_2.txt
     * already exist, the text goes to x_3.txt.
     */
    private static Path writeToFile(Minecraft client, ExtractedBook book, LocalDateTime exportedAt, String payload) throws IOException {
        Path exportDirectory = client.gameDirectory.toPath().resolve("book-extractor").resolve("exports");
        // createDirectories also succeeds when the folders already exist, so repeated exports need
        // no check.
        Files.createDirectories(exportDirectory);

        String baseFileName = BookExportFormatter.createBaseFileName(book, exportedAt);
        Path target = exportDirectory.resolve(baseFileName + ".txt");
        int suffix = 2;
        while (Files.exists(target)) {
            target = exportDirectory.resolve(baseFileName + "_" + suffix + ".txt");
            suffix++;
        }

        Files.writeString(target, payload, StandardCharsets.UTF_8);
        return target;
    }
}
