// Stand-in for the game's ItemStack.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null);
    private final Item item;
    private final int meta;

    public ItemStack(Item itemIn) { this(itemIn, 1, 0); }
    /**
     * Unlike the game, the amount is not kept.
     */
    public ItemStack(Item itemIn, int amount, int meta) { item = itemIn; this.meta = meta; }
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }
    public int getMetadata() { return meta; }
}
