/*
 * Registers the mod's single key mapping, F8 by default, under its own category when the client
 * initializes. It also provides checks for whether a key event is the extract key or the import
 * combination. LOGGER is the logger shared by the other classes.
 */
package com.peldalio.client;

import static com.peldalio.PeldaLioConstants.MOD_ID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PeldaLioClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, MOD_ID));

    /**
     * Null until onInitializeClient runs, and until then isExtractKey returns false.
     */
    private static KeyMapping extractKeyBinding;

    @Override
    public void onInitializeClient() {
        extractKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.peldalio.extract",
                GLFW.GLFW_KEY_F8,
                KEY_CATEGORY));
    }

    public static boolean isExtractKey(KeyEvent event) {
        return extractKeyBinding != null && extractKeyBinding.matches(event);
    }

    public static boolean isImportKey(KeyEvent event) {
        // Import is the extract key pressed with Shift, so every import event also passes
        // isExtractKey; a caller that must tell the two apart has to test this one first.
        return isExtractKey(event) && (event.modifiers() & GLFW.GLFW_MOD_SHIFT) != 0;
    }
}
