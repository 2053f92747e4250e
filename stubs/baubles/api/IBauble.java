// Stand-in for Baubles' IBauble.
package baubles.api;

import net.minecraft.item.ItemStack;

public interface IBauble {
    BaubleType getBaubleType(ItemStack itemstack);
}
