/*
 * After each call to BookAccess.fromItem, records the returned BookAccess together with the item
 * stack it was built from in TrackedBookContentsRegistry. Later code can then link shown contents
 * back to their source stack.
 */
package com.peldalio.client.mixin;

import com.peldalio.client.TrackedBookContentsRegistry;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BookViewScreen.BookAccess.class)
public abstract class BookScreenContentsMixin {
    @Inject(method = "fromItem", at = @At("RETURN"))
    private static void peldalio$trackSourceStack(ItemStack itemStack, CallbackInfoReturnable<BookViewScreen.BookAccess> cir) {
        // A null result is skipped, so nothing is registered against a null key.
        if (cir.getReturnValue() != null) {
            TrackedBookContentsRegistry.track(cir.getReturnValue(), itemStack);
        }
    }
}
