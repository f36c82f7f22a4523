package com.xl.skylantern;

import com.xl.skylantern.init.ModEntities;
import com.xl.skylantern.init.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs; it hands both deferred registers to the mod event bus.
 */
@Mod(SkyLanternsReborn.MODID)
public class SkyLanternsReborn {
    public static final String MODID = "skylanternsreborn";

    public SkyLanternsReborn() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
    }
}
