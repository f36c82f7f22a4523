/*
 * Checks that loading the mod through Example.load registers an item for every lantern colour, the
 * lantern entity type, a renderer and a model layer, and that the items and the entity each have
 * an English name.
 */
package com.xl.skylantern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xl.skylantern.client.model.PaperLanternModel;
import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.common.items.SkyLanternItem;
import com.xl.skylantern.init.ModEntities;

import host.Example;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SkyLanternsRebornTest {
    @Test
    void loadingRegistersItemsEntityAndClientUnderTheModId() throws IOException {
        Example.Loaded loaded = Example.load();

        for (LanternColor color : LanternColor.values()) {
            // The item name comes from the enum constant, so PINK gives sky_lantern_pink, and any
            // new colour needs an item registered under exactly that name.
            String name = "sky_lantern_" + color.name().toLowerCase();
            assertTrue(ForgeRegistries.ITEMS.getKeys().contains(new ResourceLocation(SkyLanternsReborn.MODID, name)));
            // color.item() must give back an item whose own colour is that same constant.
            assertEquals(color, ((SkyLanternItem) color.item()).getColor());
            // translate returns the key when en_us.json has no entry, so a result different from
            // the key means the name is present.
            assertNotEquals("item.skylanternsreborn." + name, Example.translate("item.skylanternsreborn." + name));
        }
        assertTrue(ForgeRegistries.ENTITY_TYPES.getKeys().contains(new ResourceLocation(SkyLanternsReborn.MODID, "sky_lantern")));
        assertNotEquals("entity.skylanternsreborn.sky_lantern", Example.translate("entity.skylanternsreborn.sky_lantern"));
        assertNotNull(loaded.renderers().renderers.get(ModEntities.SKY_LANTERN.get()));
        assertNotNull(loaded.layers().layers.get(PaperLanternModel.LAYER_LOCATION));
    }
}
