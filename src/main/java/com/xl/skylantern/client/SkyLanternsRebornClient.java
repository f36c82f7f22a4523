/*
 * Hooks two client-only registrations into Forge's mod event bus. The sky lantern entity type gets
 * its renderer, and the paper lantern model's layer location gets its mesh builder; both handlers
 * are static and are subscribed only on the client distribution.
 */
package com.xl.skylantern.client;

import com.xl.skylantern.client.model.PaperLanternModel;
import com.xl.skylantern.client.render.SkyLanternRender;
import com.xl.skylantern.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge subscribes this class's static handlers on the mod bus, and only when the distribution is
 * the client.
 */
@Mod.EventBusSubscriber(
        modid = "skylanternsreborn",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class SkyLanternsRebornClient {

    /**
     * The constructor is private because the class holds only static handlers and is never
     * instantiated.
     */
    private SkyLanternsRebornClient() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {

        // The constructor reference is handed over as a factory, so the renderer is built by
        // whoever consumes the event, not here.
        event.registerEntityRenderer(
                ModEntities.SKY_LANTERN.get(),
                SkyLanternRender::new
        );
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(
            EntityRenderersEvent.RegisterLayerDefinitions event
    ) {

        // LAYER_LOCATION is the key the mesh is stored under, so it must match whatever later asks
        // for this layer.
        event.registerLayerDefinition(
                PaperLanternModel.LAYER_LOCATION,
                PaperLanternModel::createBodyLayer
        );
    }
}
