/*
 * Draws a sky lantern with the paper lantern model and the texture of its color, at full
 * brightness while lit. Transforms are applied in a fixed order: a tilt driven by the client-side
 * renderMotion, a raise and quarter scale, a half turn, then a two-axis sway and per-lantern spin.
 * The sway and spin use the tick count plus partialTick so they stay smooth between ticks.
 */
package com.xl.skylantern.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.xl.skylantern.client.model.PaperLanternModel;
import com.xl.skylantern.common.entities.SkyLanternEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class SkyLanternRender extends EntityRenderer<SkyLanternEntity> {
    private final PaperLanternModel model;

    public SkyLanternRender(EntityRendererProvider.Context context) {
        super(context);
        model = new PaperLanternModel(context.m_174023_(PaperLanternModel.LAYER_LOCATION));
    }

    @Override
    protected int m_6086_(SkyLanternEntity entity, BlockPos pos) {
        // A lit lantern renders at full block light; an unlit one takes the world's block light.
        return entity.isLit() ? 15 : super.m_6086_(entity, pos);
    }

    @Override
    public ResourceLocation m_5478_(SkyLanternEntity entity) {
        return entity.getColor().entityTexture();
    }

    @Override
    public void m_7392_(SkyLanternEntity entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        // Tilt toward the horizontal direction of travel, proportional to the
        // rendered speed and capped at 14 degrees.
        final Vec3 drift = entity.renderMotion;
        final double speedXZ = Math.sqrt(drift.f_82479_ * drift.f_82479_ + drift.f_82481_ * drift.f_82481_);
        if (speedXZ > 1.0E-4) {
            // Example: a horizontal speed of 0.04 gives 10.4 degrees, and from about 0.054 upward
            // the 14-degree cap applies. Speeds at or below 1.0E-4 skip the tilt, so there is no
            // rotation about a near-zero axis.
            final float dip = (float) Math.min(speedXZ * 260.0, 14.0);
            // Tilt about the axis perpendicular to travel, around a raised pivot.
            poseStack.m_85837_(0.0, 0.55, 0.0);
            // The axis (z, 0, -x) is perpendicular to the drift (x, 0, z) because their dot
            // product xz - zx is zero, and the factor π/180 turns the degree angle into radians.
            poseStack.m_252781_(Axis.m_253057_(new Vector3f(
                    (float) drift.f_82481_, 0.0F, (float) -drift.f_82479_)).m_252961_(dip * 0.017453292F));
            poseStack.m_85837_(0.0, -0.55, 0.0);
        }

        poseStack.m_252880_(0.0F, 0.34F, 0.0F);
        poseStack.m_85841_(0.25F, 0.25F, 0.25F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Gentle sinusoidal sway in two axes plus a slow per-lantern spin.
        final double t = entity.f_19797_ + partialTick;
        // Sway swings ±2 with a period of about 126 ticks (2π / 0.05). The second axis uses 70% of
        // it, and the entity's sway phase offsets each lantern.
        final float sway = (float) (Math.sin(t * 0.05 + entity.getSwayPhase()) * 2.0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(sway));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(sway * 0.7f));
        // Spin grows linearly with age. The entity's random rate keeps it small, and its sign
        // picks the turning direction.
        final float spin = (float) (t * entity.getSpinRate());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - spin));

        final VertexConsumer vertexconsumer = bufferSource.m_6299_(model.m_103119_(m_5478_(entity)));
        model.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
