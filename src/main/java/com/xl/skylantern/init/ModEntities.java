/*
 * Registers the sky lantern entity type under the mod id through a deferred register, as a
 * MISC-category type built from SkyLanternEntity's constructor. SKY_LANTERN can only be resolved
 * after ENTITY_TYPES has been handed to the mod bus and the entity type registry event has been
 * posted.
 */
package com.xl.skylantern.init;

import com.xl.skylantern.SkyLanternsReborn;
import com.xl.skylantern.common.entities.SkyLanternEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SkyLanternsReborn.MODID);

    // Sized to the model at the renderer's quarter scale: 48 pixels wide and about 60 high.
    public static final RegistryObject<EntityType<SkyLanternEntity>> SKY_LANTERN = ENTITY_TYPES.register("sky_lantern",
            () -> EntityType.Builder.<SkyLanternEntity>m_20704_(SkyLanternEntity::new, MobCategory.MISC)
                    .m_20699_(0.75F, 0.95F)
                    .m_20712_("sky_lantern"));

    private ModEntities() {}
}
