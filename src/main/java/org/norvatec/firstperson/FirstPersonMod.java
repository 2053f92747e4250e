/*
 * Forge entry point for a first-person view mod, which accepts any remote version (`*`) and names
 * its own config GUI factory. Each lifecycle event is passed on to the sided proxy. The
 * configuration is loaded in preInit before the proxy's preInit runs.
 */
package org.norvatec.firstperson;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.norvatec.firstperson.config.FirstPersonConfig;
import org.norvatec.firstperson.proxy.CommonProxy;

@Mod(modid = FirstPersonMod.MODID, name = FirstPersonMod.NAME, version = FirstPersonMod.VERSION, acceptableRemoteVersions = "*", guiFactory = "org.norvatec.firstperson.config.FirstPersonGuiFactory")
public class FirstPersonMod {
    
    public static final String MODID = "firstpersonmod";
    public static final String NAME = "first-person-view";
    public static final String VERSION = "0.2.3";

    /**
     * Forge injects ClientProxy on the client and CommonProxy on a dedicated server, so the same
     * lifecycle calls reach side-specific setup.
     */
    @SidedProxy(clientSide = "org.norvatec.firstperson.proxy.ClientProxy", serverSide = "org.norvatec.firstperson.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.Instance
    public static FirstPersonMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The config must be read before proxy.preInit so that anything the proxy sets up sees the
        // loaded settings rather than defaults.
        FirstPersonConfig.init(event.getSuggestedConfigurationFile());
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }
}
