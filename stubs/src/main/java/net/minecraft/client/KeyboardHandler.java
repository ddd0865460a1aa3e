// Stand-in for Minecraft's keyboard handler: the clipboard is held in memory and printed when set.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String text) {
        clipboard = text;
        System.out.println("[clipboard]\n" + text);
    }
}
