/*
 * Tells Forge the mod has a config screen and builds that screen on request.
 */
package org.norvatec.firstperson.config;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * Named in @Mod(guiFactory), so the mod list's Config button opens FirstPersonConfigGui.
 */
public class FirstPersonGuiFactory implements IModGuiFactory {
    @Override
    public void initialize(Minecraft minecraftInstance) {}

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        // The parent screen is passed on so that closing the config screen goes back to the mod
        // list.
        return new FirstPersonConfigGui(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }
}
