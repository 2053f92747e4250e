// Stand-in for the game's InventoryPlayer.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armorInventory = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.EMPTY);
    public int currentItem;

    /**
     * The game gives an empty stack when currentItem is outside the hotbar.
     */
    public ItemStack getCurrentItem() { return mainInventory.get(currentItem); }
    public ItemStack armorItemInSlot(int slotIn) { return armorInventory.get(slotIn); }
}
