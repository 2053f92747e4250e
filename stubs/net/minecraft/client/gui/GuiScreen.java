// Stand-in for the game's GuiScreen.
package net.minecraft.client.gui;

public class GuiScreen {
    public void onGuiClosed() {}
}
