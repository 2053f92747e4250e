// Stand-in for Baubles' IBaublesItemHandler.
package baubles.api.cap;

import net.minecraft.item.ItemStack;

/**
 * Baubles' interface also extends Forge's IItemHandlerModifiable; this stub does not.
 */
public interface IBaublesItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
    boolean isEventBlocked();
    void setEventBlock(boolean blockEvents);
}
