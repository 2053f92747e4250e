// Stand-in for the game client: one local player, its settings and renderers.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;
    /**
     * Here both exist at once; in the game they are null until a world loads.
     */
    public final World world = new World();
    public final EntityPlayerSP player = new EntityPlayerSP(world);
    public final GameSettings gameSettings = new GameSettings();
    public final EntityRenderer entityRenderer = new EntityRenderer(this);
    private final RenderManager renderManager = new RenderManager();

    public Minecraft() { instance = this; }
    public static Minecraft getMinecraft() { return instance; }
    public RenderManager getRenderManager() { return renderManager; }
}
