// Stand-in for the game's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public float renderYawOffset, prevRenderYawOffset;
    public boolean elytraFlying, sleeping;

    public EntityLivingBase(World worldIn) { super(worldIn); }
    public boolean isElytraFlying() { return elytraFlying; }
    public boolean isPlayerSleeping() { return sleeping; }
    /**
     * This is abstract in the game. Here every slot is empty unless overridden.
     */
    public ItemStack getItemStackFromSlot(EntityEquipmentSlot slotIn) { return ItemStack.EMPTY; }
    public ItemStack getHeldItemMainhand() { return getItemStackFromSlot(EntityEquipmentSlot.MAINHAND); }
    public ItemStack getHeldItemOffhand() { return getItemStackFromSlot(EntityEquipmentSlot.OFFHAND); }
}
