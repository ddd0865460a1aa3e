// Stand-in for Minecraft's system toast: an id, a title and a description.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record SystemToast(SystemToastId id, Component title, Component description) {
    public static void add(ToastManager manager, SystemToastId id, Component title, Component description) {
        manager.addToast(new SystemToast(id, title, description));
    }

    public enum SystemToastId {
        PERIODIC_NOTIFICATION
    }
}
