// Stand-in for Forge's ConfigCategory.
package net.minecraftforge.common.config;

import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {
    private final String name;
    final Map<String, Property> properties = new TreeMap<>();
    public ConfigCategory(String name) { this.name = name; }
    public String getName() { return name; }
}
