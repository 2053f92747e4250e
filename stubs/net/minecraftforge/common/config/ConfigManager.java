// Stand-in for Forge's ConfigManager: a mod without @Config classes has nothing to inject.
package net.minecraftforge.common.config;

public class ConfigManager {
    public static void sync(String modid, Config.Type type) {}
}
