// Stand-in for Forge's Configuration: reads and writes the .cfg layout (name { ... }, T:key=value, lists in < >).
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<>();

    public Configuration(File file) {
        this.file = file;
        // Forge's load creates a missing file; here it stays absent until save.
        if (file.exists()) load();
    }

    private void load() {
        try {
            ConfigCategory category = null;
            Property list = null;
            List<String> entries = new ArrayList<>();
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (list != null) {
                    if (!line.startsWith(">")) { entries.add(line); continue; }
                    list.values = entries.toArray(new String[0]);
                    list = null;
                } else if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                } else if (line.endsWith("{")) {
                    category = getCategory(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    category = null;
                } else if (line.endsWith("<")) {
                    list = new Property(line.substring(2, line.length() - 1).trim(), line.charAt(0));
                    entries.clear();
                    category.properties.put(list.getName(), list);
                } else {
                    int eq = line.indexOf('=');
                    Property p = new Property(line.substring(2, eq), line.charAt(0));
                    p.value = line.substring(eq + 1);
                    category.properties.put(p.getName(), p);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigCategory getCategory(String category) { return categories.computeIfAbsent(category, ConfigCategory::new); }

    private Property get(String category, String name, char type, String comment, String value, String[] values) {
        Property p = getCategory(category).properties.computeIfAbsent(name, n -> {
            Property created = new Property(n, type);
            created.value = value;
            created.values = values;
            created.changed = true;
            return created;
        });
        p.comment = comment;
        return p;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // An unreadable value gives false here; Forge gives the default and adds it to the
        // comment.
        return Boolean.parseBoolean(get(category, name, 'B', comment, String.valueOf(defaultValue), null).value);
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        try {
            // Forge appends range and default to the comment; this stub keeps the comment as
            // given.
            float value = Float.parseFloat(get(category, name, 'S', comment, Float.toString(defaultValue), null).value);
            return Math.max(minValue, Math.min(maxValue, value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        return get(category, name, 'S', comment, null, defaultValues).values;
    }

    public boolean hasChanged() {
        return categories.values().stream().anyMatch(c -> c.properties.values().stream().anyMatch(p -> p.changed));
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (ConfigCategory category : categories.values()) {
            out.append(category.getName()).append(" {\n");
            for (Property p : category.properties.values()) {
                p.changed = false;
                if (p.comment != null) out.append("    # ").append(p.comment).append('\n');
                out.append("    ").append(p.type).append(':').append(p.getName());
                if (p.values == null) {
                    out.append('=').append(p.value).append('\n');
                    continue;
                }
                out.append(" <\n");
                for (String v : p.values) out.append("        ").append(v).append('\n');
                out.append("     >\n");
            }
            out.append("}\n\n");
        }
        try {
            // Forge skips this when the file has no parent; here that throws NullPointerException.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
