/*
 * Imports clipboard text into the open book editor and shows the result's message as an import
 * success or failure toast.
 */
package com.peldalio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.network.chat.Component;

public final class BookImportCoordinator {
    private BookImportCoordinator() {
    }

    public static void importClipboardIntoBook(Minecraft client, BookEditScreen screen) {
        BookImportResult importResult = BookImportService.importFromClipboard(client, screen);
        if (importResult.successful()) {
            ToastHelper.showImportSuccess(client, Component.literal(importResult.message()));
            return;
        }

        ToastHelper.showImportFailure(client, Component.literal(importResult.message()));
    }
}
