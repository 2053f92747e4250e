// Stand-in for the game's settings.
package net.minecraft.client.settings;

public class GameSettings {
    public int thirdPersonView;
    public KeyBinding[] keyBindings = new KeyBinding[0];
}
