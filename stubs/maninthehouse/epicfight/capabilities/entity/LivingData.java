// Stand-in for Epic Fight's LivingData.
package maninthehouse.epicfight.capabilities.entity;

import net.minecraft.entity.EntityLivingBase;

public class LivingData<T extends EntityLivingBase> {}
