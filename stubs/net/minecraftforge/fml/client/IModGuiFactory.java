// Stand-in for FML's IModGuiFactory.
package net.minecraftforge.fml.client;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
    void initialize(Minecraft minecraftInstance);
    boolean hasConfigGui();
    GuiScreen createConfigGui(GuiScreen parentScreen);
    Set<RuntimeOptionCategoryElement> runtimeGuiCategories();

    /**
     * Empty here; Forge's holds parent and child names.
     */
    class RuntimeOptionCategoryElement {}
}
