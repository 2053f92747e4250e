package org.norvatec.firstperson.proxy;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Server-side proxy. The mod only changes client rendering, so a dedicated server has nothing to
 * do in these.
 */
public class CommonProxy {
    /**
     * Left empty: the dedicated-server test expects this class as proxy and only ConfigHandler on
     * the event bus.
     */
    public void preInit(FMLPreInitializationEvent event) {}

    public void init(FMLInitializationEvent event) {}

    public void postInit(FMLPostInitializationEvent event) {}
}
