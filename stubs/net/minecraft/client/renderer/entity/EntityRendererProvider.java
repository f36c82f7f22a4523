// Stand-in for the game's renderer factory; its context bakes the registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            // An unregistered layer fails with a NullPointerException here, where the game throws
            // an IllegalArgumentException naming the layer.
            return layers.get(layer).get().bakeRoot();
        }
    }
}
