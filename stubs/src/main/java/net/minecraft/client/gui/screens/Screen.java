// Stand-in for Minecraft's screen: the base of the book screens, with no widgets.
package net.minecraft.client.gui.screens;

import net.minecraft.client.input.KeyEvent;

public abstract class Screen {
    /**
     * Returns true when the screen used the key.
     */
    public boolean keyPressed(KeyEvent event) {
        return false;
    }
}
