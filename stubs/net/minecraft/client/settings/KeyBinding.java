// Stand-in for the game's KeyBinding: a press is queued until isPressed takes it.
package net.minecraft.client.settings;

import net.minecraft.client.Minecraft;

public class KeyBinding {
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) { this.keyCode = keyCode; }
    public int getKeyCode() { return keyCode; }

    public boolean isPressed() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public static void onTick(int keyCode) {
        // Only bindings in gameSettings.keyBindings count; the game's onTick finds any constructed
        // binding by key code.
        for (KeyBinding key : Minecraft.getMinecraft().gameSettings.keyBindings) if (key.keyCode == keyCode) key.pressTime++;
    }
}
