/*
 * Declares two lantern items, orange and pink, in a deferred register under the mod id, each a
 * SkyLanternItem made with its LanternColor and default properties. Each supplier runs at the item
 * registry event, and only after that do the RegistryObjects resolve.
 */
package com.xl.skylantern.init;

import com.xl.skylantern.SkyLanternsReborn;
import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.common.items.SkyLanternItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SkyLanternsReborn.MODID);

    public static final RegistryObject<Item> SKY_LANTERN_ORANGE = ITEMS.register("sky_lantern_orange",
            () -> new SkyLanternItem(LanternColor.ORANGE, new Item.Properties()));
    public static final RegistryObject<Item> SKY_LANTERN_PINK = ITEMS.register("sky_lantern_pink",
            () -> new SkyLanternItem(LanternColor.PINK, new Item.Properties()));

    private ModItems() {}
}
