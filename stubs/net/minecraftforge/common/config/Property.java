// Stand-in for Forge's config Property: a value, or a list of values.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    final char type;
    String value;
    String[] values;
    String comment;
    boolean changed;

    Property(String name, char type) { this.name = name; this.type = type; }
    public String getName() { return name; }
    public void set(String value) { this.value = value; changed = true; }
    public void set(String[] values) { this.values = values; changed = true; }
}
