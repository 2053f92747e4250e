// Stand-in for an Immersive Vehicles entity that a player can ride.
package minecrafttransportsimulator.mcinterface;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class BuilderEntityExisting extends Entity {
    public BuilderEntityExisting(World worldIn) { super(worldIn); }
}
