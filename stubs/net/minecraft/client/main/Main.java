// Stand-in for the game's launcher with Forge: loads the mod as FML does and plays the game's part.
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import baubles.client.BaublesRenderLayer;
import maninthehouse.epicfight.client.ClientEngine;
import maninthehouse.epicfight.client.events.engine.RenderEngine;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.input.Keyboard;

/**
 * This launcher only imitates Forge loading. FML would also send a construction event before
 * pre-init and a load-complete event after post-init, but only the three main phases are fired
 * below.
 */
public class Main {
    public static final String MOD_CLASS = "org.norvatec.firstperson.FirstPersonMod";

    /** Starts the game (client) or a dedicated server with the mod, as FML loads it. */
    public static void load(File gameDir, boolean server) throws Exception {
        MinecraftForge.EVENT_BUS = new EventBus();
        Side side = server ? Side.SERVER : Side.CLIENT;
        Minecraft mc = server ? null : new Minecraft();
        Class<?> modClass = Class.forName(MOD_CLASS);
        Mod mod = modClass.getAnnotation(Mod.class);
        Object instance = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(null, Class.forName(server ? proxy.serverSide() : proxy.clientSide()).newInstance());
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, instance);
        }
        for (Class<?> c : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) MinecraftForge.EVENT_BUS.register(c);
        }
        fire(instance, new FMLPreInitializationEvent(new File(gameDir, "config"), mod.modid()));
        fire(instance, new FMLInitializationEvent());
        if (mc != null) {
            // The other mods' own init: Baubles adds its layer, Epic Fight sets up its render engine.
            for (RenderPlayer render : mc.getRenderManager().getSkinMap().values()) render.addLayer(new BaublesRenderLayer());
            new ClientEngine();
            new RenderEngine();
        }
        fire(instance, new FMLPostInitializationEvent());
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
        }
    }

    /** The classes of the mod's package, from its classes folder or jar. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        Path location = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location, (ClassLoader) null).getPath("/");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackage().getName().replace('.', '/')))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length())));
            }
        }
        return classes;
    }

    /** Renders one frame and returns its drawing record. */
    public static List<String> frame() {
        GlStateManager.record.clear();
        // The game passes the timer's partial ticks and a frame deadline. A fixed 1.0 here puts
        // the viewer exactly at the player's current position.
        Minecraft.getMinecraft().entityRenderer.renderWorld(1.0F, 0L);
        return new ArrayList<>(GlStateManager.record);
    }

    public static void pressKey(int keyCode) {
        KeyBinding.onTick(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    /** Opens the config screen through the factory that @Mod(guiFactory) names, as the mod list's Config button does. */
    public static GuiScreen openConfig() throws Exception {
        // The mod list's Config button passes itself as the parent screen, where null is passed
        // below.
        IModGuiFactory factory = (IModGuiFactory) Class.forName(Class.forName(MOD_CLASS).getAnnotation(Mod.class).guiFactory()).newInstance();
        factory.initialize(Minecraft.getMinecraft());
        return factory.hasConfigGui() ? factory.createConfigGui(null) : null;
    }

    public static void main(String[] args) throws Exception {
        boolean server = Arrays.asList(args).contains("--server");
        File gameDir = new File(Arrays.stream(args).filter(a -> !a.startsWith("--")).findFirst().orElse("run"));
        load(gameDir, server);
        if (server) {
            System.out.println("Dedicated server: loaded " + MOD_CLASS + " with " + Class.forName(MOD_CLASS).getField("proxy").get(null).getClass().getName());
            return;
        }
        for (int i = 1; i <= 3; i++) {
            if (i > 1) pressKey(Keyboard.KEY_F6);
            List<String> record = frame();
            System.out.println("Frame " + i + (i > 1 ? " (after F6)" : "") + ": vanilla hand " + (Minecraft.getMinecraft().entityRenderer.handCanceled ? "canceled" : "drawn"));
            for (String line : record) System.out.println("  " + line);
        }
    }
}
