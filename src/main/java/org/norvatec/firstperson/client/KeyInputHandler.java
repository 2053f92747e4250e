/*
 * Registers a key binding, defaulting to F6 in its own category, and calls RenderHandler.toggleMod
 * when it is pressed. init must run before key events arrive, since keyToggleMod is null until
 * then.
 */
package org.norvatec.firstperson.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class KeyInputHandler {

    public static KeyBinding keyToggleMod;

    public static void init() {
        keyToggleMod = new KeyBinding("key.firstpersonmod.toggle", Keyboard.KEY_F6, "key.categories.firstpersonmod");
        ClientRegistry.registerKeyBinding(keyToggleMod);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // isPressed consumes one recorded press per call, so each press toggles the mod once.
        if (keyToggleMod.isPressed()) {
            RenderHandler.toggleMod();
        }
    }
}
