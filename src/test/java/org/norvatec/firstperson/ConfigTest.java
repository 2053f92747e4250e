/*
 * Tests load the mod through the launcher stub into a temporary folder from the rule. They then
 * check the written config file, how a user's own file is parsed, the config screen, and item-name
 * matching.
 */
package org.norvatec.firstperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;
import org.norvatec.firstperson.config.FirstPersonConfig;
import org.norvatec.firstperson.config.FirstPersonConfigGui;

/** The config file and screen. Name order: the first test sees the built-in defaults. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private Path file() { return dir.getRoot().toPath().resolve("config/firstpersonmod.cfg"); }

    private void write(String text) throws IOException {
        Files.createDirectories(file().getParent());
        Files.write(file(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read() throws IOException { return new String(Files.readAllBytes(file()), StandardCharsets.UTF_8); }

    private static boolean autoVanilla(String name) { return FirstPersonConfig.isItemAutoVanillaHand(new ItemStack(new Item().setRegistryName(name))); }

    @Test
    public void job3FileWrittenWithDefaultsThenUsersFileRead() throws Exception {
        Main.load(dir.getRoot(), false);
        String written = read();
        // Splitting on a newline, four spaces and B: or S: gives one part more than there are
        // property lines, so 27 properties are expected.
        assertEquals(27, written.split("\n    [BS]:").length - 1);
        // The last entry is a list item, which is indented eight spaces.
        for (String line : new String[] { "B:enableHelm=false", "B:enableCape=true", "S:clippingHeight=1.5", "S:zOffset=0.25", "S:mapScale=0.006", "B:mts=true", "        tconstruct:lens" }) {
            assertTrue(line, written.contains(line + "\n"));
        }
        write("rendering {\n B:enableHead=true\n S:clippingHeight=9\n}\noffsets {\n S:zOffset=far\n}\nintegrations {\n S:autoVanillaHands <\n  Exposure:Camera \n >\n}\n");
        Main.load(dir.getRoot(), false);
        assertTrue(FirstPersonConfig.enableHead);
        // clippingHeight=9 comes back as 3.0, so the value is held to a maximum.
        assertEquals(3.0, FirstPersonConfig.clippingHeight, 0.0);
        // zOffset=far cannot be parsed, so the default of 0.25 stays.
        assertEquals(0.25, FirstPersonConfig.zOffset, 0.0);
        // " Exposure:Camera " is trimmed and lower-cased, and the user's list replaces the
        // defaults rather than adding to them.
        assertEquals(Collections.singleton("exposure:camera"), FirstPersonConfig.AUTO_VANILLA_HANDS_SET);
    }

    @Test
    public void job4ConfigScreenChangeTakesEffectAndIsSaved() throws Exception {
        Main.load(dir.getRoot(), false);
        // Opens the same screen that the mod list's Config button would open.
        GuiConfig gui = (GuiConfig) Main.openConfig();
        assertTrue(gui instanceof FirstPersonConfigGui);
        List<String> categories = new ArrayList<>();
        for (IConfigElement element : gui.configElements) categories.add(element.getName());
        assertEquals(Arrays.asList("rendering", "offsets", "integrations"), categories);
        // Index 1 is offsets, following the category order checked above.
        for (IConfigElement element : gui.configElements.get(1).getChildElements()) if (element.getName().equals("zOffset")) element.set(0.5);
        // Closing the screen is what applies and saves the change, as the two checks below show.
        gui.onGuiClosed();
        assertEquals(0.5, FirstPersonConfig.zOffset, 0.0);
        assertTrue(read().contains("S:zOffset=0.5\n"));
    }

    @Test
    public void rulesAutoVanillaHandsMatching() throws Exception {
        // The list holds a bare namespace with a trailing colon, a name prefix, and a blank line
        // that must be skipped.
        write("integrations {\n S:autoVanillaHands <\n  immersiveintelligence:\n  immersiveengineering:drill\n\n >\n}\n");
        Main.load(dir.getRoot(), false);
        assertTrue(autoVanilla("immersiveintelligence:radio"));
        // Matching starts at the beginning of the registry name, so a namespace found later in the
        // name does not count.
        assertFalse(autoVanilla("addon:immersiveintelligence:radio"));
        // drillhead matches because the entry is treated as a prefix, not as an exact name.
        assertTrue(autoVanilla("immersiveengineering:drillhead"));
        assertFalse(autoVanilla("minecraft:stick"));
        assertFalse(FirstPersonConfig.isItemAutoVanillaHand(ItemStack.EMPTY));
    }
}
