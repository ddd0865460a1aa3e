// Stand-in for Minecraft's key event: a GLFW key code and GLFW modifier bits.
package net.minecraft.client.input;

public record KeyEvent(int key, int modifiers) {
}
