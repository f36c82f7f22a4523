// Stand-in for the game's entity renderer, with the packed light that the host hands to it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // The stand-in level has no block light of its own.
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    // Block light in bits 4 to 7 and the level's sky light in bits 20 to 23.
    public final int getPackedLightCoords(T entity) {
        return m_6086_(entity, entity.m_20183_()) << 4 | entity.m_9236_().skyLight << 20;
    }
}
