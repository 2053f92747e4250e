// Stand-in for Forge's ConfigElement over a category or one of its properties.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property prop;

    public ConfigElement(ConfigCategory category) { this.category = category; this.prop = null; }
    public ConfigElement(Property prop) { this.category = null; this.prop = prop; }

    @Override public String getName() { return category != null ? category.getName() : prop.getName(); }

    @Override
    public List<IConfigElement> getChildElements() {
        // For a property element this gives an empty list; Forge gives null.
        List<IConfigElement> children = new ArrayList<>();
        if (category != null) for (Property p : category.properties.values()) children.add(new ConfigElement(p));
        return children;
    }

    @Override
    public void set(Object value) {
        if (value instanceof String[]) prop.set((String[]) value);
        else prop.set(String.valueOf(value));
    }
}
