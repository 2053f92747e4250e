// Stand-in for the game's empty map item.
package net.minecraft.item;

public class ItemEmptyMap extends Item {}
