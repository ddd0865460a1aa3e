// Stand-in for Minecraft's toast manager: keeps each toast and prints it in place of drawing it.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastManager {
    private final List<SystemToast> toasts = new ArrayList<>();

    public void addToast(SystemToast toast) {
        toasts.add(toast);
        System.out.println("[toast] " + toast.title().getString() + ": " + toast.description().getString());
    }

    public List<SystemToast> toasts() {
        return toasts;
    }
}
