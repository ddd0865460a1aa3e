/*
 * Intercepts key presses on the book-editing screen before vanilla handling runs. The import key
 * pastes clipboard text into the open book and the extract key exports the current screen. Either
 * match marks the key as handled; any other key falls through to vanilla unchanged.
 */
package com.peldalio.client.mixin;

import com.peldalio.client.BookExtractionCoordinator;
import com.peldalio.client.PeldaLioClient;
import com.peldalio.client.BookImportCoordinator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BookEditScreen.class)
public abstract class BookEditScreenKeyMixin {
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void peldalio$handleExtractKey(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        // Import is tested first and returns early, so a key matching both bindings only triggers
        // the import.
        if (PeldaLioClient.isImportKey(keyEvent)) {
            BookImportCoordinator.importClipboardIntoBook(
                    Minecraft.getInstance(),
                    (BookEditScreen) (Object) this
            );
            // Setting a return value on this cancellable callback stops keyPressed here, so the
            // key is not also passed to the page editor.
            cir.setReturnValue(true);
            return;
        }

        if (PeldaLioClient.isExtractKey(keyEvent)) {
            BookExtractionCoordinator.extractCurrentScreen(Minecraft.getInstance());
            cir.setReturnValue(true);
        }
    }
}
