// Stand-in for Baubles' BaublesApi: one container per player.
package baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import baubles.api.cap.BaublesContainer;
import baubles.api.cap.IBaublesItemHandler;
import net.minecraft.entity.player.EntityPlayer;

public class BaublesApi {
    private static final Map<EntityPlayer, IBaublesItemHandler> HANDLERS = new WeakHashMap<>();

    /**
     * Kept in a weak map, not in a player capability as in Baubles.
     */
    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) { return HANDLERS.computeIfAbsent(player, p -> new BaublesContainer()); }
}
