// Stand-in for Baubles' container: seven slots (4 = head); a set while events are not blocked is an equip or unequip.
package baubles.api.cap;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class BaublesContainer implements IBaublesItemHandler {
    private final ItemStack[] stacks = new ItemStack[7];
    private boolean blockEvents;
    /**
     * Counter kept for the tests only; the real Baubles container has none.
     */
    public int equipEvents;

    public BaublesContainer() { Arrays.fill(stacks, ItemStack.EMPTY); }
    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override public boolean isEventBlocked() { return blockEvents; }
    @Override public void setEventBlock(boolean blockEvents) { this.blockEvents = blockEvents; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (!blockEvents) equipEvents++;
        stacks[slot] = stack;
    }
}
