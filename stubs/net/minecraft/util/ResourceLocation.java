// Stand-in for the game's ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace, path;

    /**
     * Unlike the game, case is kept.
     */
    public ResourceLocation(String name) {
        int colon = name.indexOf(':');
        namespace = colon < 0 ? "minecraft" : name.substring(0, colon);
        path = name.substring(colon + 1);
    }

    @Override public String toString() { return namespace + ":" + path; }
}
