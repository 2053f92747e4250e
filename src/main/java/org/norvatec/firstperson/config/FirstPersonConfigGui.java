/*
 * Builds the in-game settings screen from the live Forge Configuration. Whenever that screen
 * reports a change for firstpersonmod, the config is re-read into FirstPersonConfig's static
 * fields and saved if edited.
 */
package org.norvatec.firstperson.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "firstpersonmod")
public class FirstPersonConfigGui extends GuiConfig {

    public FirstPersonConfigGui(GuiScreen parentScreen) {
        // The two false flags mark no setting as needing a world or game restart.
        super(parentScreen, getConfigElements(), "firstpersonmod", false, false, "First Person View Settings");
    }

    /**
     * Wraps the rendering, offsets and integrations categories as GUI elements; the map category
     * is not shown. FirstPersonConfig.init must have run first, or config is null here.
     */
    private static List<IConfigElement> getConfigElements() {
        List<IConfigElement> list = new ArrayList<>();
        
        list.add(new ConfigElement(FirstPersonConfig.config.getCategory("rendering")));
        list.add(new ConfigElement(FirstPersonConfig.config.getCategory("offsets")));
        list.add(new ConfigElement(FirstPersonConfig.config.getCategory("integrations")));
        
        return list;
    }

    @SubscribeEvent
    public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        if (event.getModID().equals("firstpersonmod")) {
            FirstPersonConfig.syncConfig();
        }
    }
}
