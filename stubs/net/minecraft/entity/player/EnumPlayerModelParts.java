// Stand-in for the game's EnumPlayerModelParts.
package net.minecraft.entity.player;

public enum EnumPlayerModelParts {
    CAPE;
    public int getPartMask() { return 1 << ordinal(); }
}
