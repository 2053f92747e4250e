// Stand-in for the game's EntityPlayer, with Aqua Acrobatics' IPlayerResizeable as that mod's mixin adds it.
package net.minecraft.entity.player;

import com.fuzs.aquaacrobatics.entity.player.IPlayerResizeable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements IPlayerResizeable {
    private static final DataParameter<Byte> PLAYER_MODEL_FLAG = new DataParameter<>();
    public final InventoryPlayer inventory = new InventoryPlayer();
    public boolean spectator, swimming;
    public float swimAnimation;

    public EntityPlayer(World worldIn) {
        super(worldIn);
        // The game registers 0, but 0x7F here turns every model part on, the cape included.
        dataManager.register(PLAYER_MODEL_FLAG, (byte) 0x7F);
    }

    public boolean isSpectator() { return spectator; }
    public float getEyeHeight() { return 1.62F; }
    /**
     * This is fixed here, while the game reads the main hand from synced data.
     */
    public EnumHandSide getPrimaryHand() { return EnumHandSide.RIGHT; }
    public boolean isWearing(EnumPlayerModelParts part) { return (dataManager.get(PLAYER_MODEL_FLAG) & part.getPartMask()) == part.getPartMask(); }
    @Override public boolean isActuallySwimming() { return swimming; }
    @Override public float getSwimAnimation(float partialTicks) { return swimAnimation; }

    @Override
    public ItemStack getItemStackFromSlot(EntityEquipmentSlot slotIn) {
        if (slotIn == EntityEquipmentSlot.MAINHAND) return inventory.getCurrentItem();
        if (slotIn == EntityEquipmentSlot.OFFHAND) return inventory.offHandInventory.get(0);
        return inventory.armorInventory.get(slotIn.getIndex());
    }
}
