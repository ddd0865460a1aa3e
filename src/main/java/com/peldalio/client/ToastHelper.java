/*
 * Shows the mod's status toasts. Each of the five methods posts a system toast with the same
 * periodic-notification id and uses the caller's text as the body. Only the fixed title differs:
 * extraction success, success with warning, extraction failure, import success, or import failure.
 */
package com.peldalio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showSuccess(Minecraft client, Component description) {
        SystemToast.add(
                client.gui.toastManager(),
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Book Extracted"),
                description);
    }

    /**
     * Used when the text reached the clipboard but saving the file failed.
     */
    public static void showPartialSuccess(Minecraft client, Component description) {
        SystemToast.add(
                client.gui.toastManager(),
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Book Extracted With Warning"),
                description);
    }

    public static void showFailure(Minecraft client, Component description) {
        SystemToast.add(
                client.gui.toastManager(),
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Book Extraction Failed"),
                description);
    }

    public static void showImportSuccess(Minecraft client, Component description) {
        SystemToast.add(
                client.gui.toastManager(),
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Book Imported"),
                description);
    }

    public static void showImportFailure(Minecraft client, Component description) {
        SystemToast.add(
                client.gui.toastManager(),
                SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                Component.literal("Book Import Failed"),
                description);
    }
}
