/*
 * Adds the extract hotkey to the read-only book viewing screen: at the head of keyPressed it
 * checks the key and, on a match, exports the current screen. Unlike the edit screen's handler, no
 * import key is checked here.
 */
package com.peldalio.client.mixin;

import com.peldalio.client.BookExtractionCoordinator;
import com.peldalio.client.PeldaLioClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BookViewScreen.class)
public abstract class BookViewScreenKeyMixin {
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void peldalio$handleExtractKey(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        if (PeldaLioClient.isExtractKey(keyEvent)) {
            BookExtractionCoordinator.extractCurrentScreen(Minecraft.getInstance());
            // Setting a return value on the cancellable callback ends keyPressed, so vanilla
            // handling of that key is skipped.
            cir.setReturnValue(true);
        }
    }
}
