/*
 * Handles Forge config-change events: when one comes from firstpersonmod, ConfigManager syncs that
 * mod's annotation-based config instance.
 */
package org.norvatec.firstperson.config;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "firstpersonmod")
public class ConfigHandler {

    @SubscribeEvent
    public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Events from every mod arrive here, so the mod ID check filters out other mods' changes.
        if (event.getModID().equals("firstpersonmod")) {
            // Automatically write GUI changes to the config file
            ConfigManager.sync("firstpersonmod", Config.Type.INSTANCE);
        }
    }
}
