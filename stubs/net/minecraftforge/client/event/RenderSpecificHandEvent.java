// Stand-in for Forge's RenderSpecificHandEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderSpecificHandEvent extends Event {
    private final float partialTicks;
    /**
     * Forge also passes hand and item.
     */
    public RenderSpecificHandEvent(float partialTicks) { this.partialTicks = partialTicks; }
    public float getPartialTicks() { return partialTicks; }
}
