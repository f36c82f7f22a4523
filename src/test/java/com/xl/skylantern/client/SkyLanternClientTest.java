/*
 * Checks the client side of the lantern. Server lanterns get their fuel and lit state from a tag
 * and their motion directly, then are copied by Example.clientCopy onto one client level. Ticking
 * that level shows how copies move and which flame and smoke particles they add. Drawing a copy
 * with Example.draw shows its texture, light, vertex count, height and tilt.
 */
package com.xl.skylantern.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.common.entities.SkyLanternEntity;

import host.Example;

import java.util.Collections;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyLanternClientTest {
    /**
     * One client level per test instance holds every copy made in that test, so each tick advances
     * all of the copies made so far.
     */
    private final Level client = new Level(true);
    private Example.Loaded loaded;

    @BeforeEach
    void load() {
        loaded = Example.load();
    }

    @Test
    void aLitClientCopyMovesByItsMotionAndAddsFlames() {
        SkyLanternEntity lit = copy(server(LanternColor.ORANGE, true, SkyLanternEntity.FUEL_FULL, new Vec3(0.02, 0.05, -0.01)));
        SkyLanternEntity unlit = copy(server(LanternColor.ORANGE, false, SkyLanternEntity.FUEL_FULL, new Vec3(0.02, 0.05, -0.01)));
        client.tick();
        // Both copies start at y 70 with motion y 0.05; one tick takes the lit one to 70.05, while
        // the unlit one stays at 70 with zero render motion.
        assertEquals(70.05, lit.m_20186_(), 1.0E-9);
        assertEquals(-0.01, lit.renderMotion.f_82481_, 1.0E-9);
        assertEquals(70.0, unlit.m_20186_());
        assertEquals(0.0, unlit.renderMotion.m_82556_());
        // Two particles in the tick, both flames, means the unlit copy added none.
        assertEquals(2, Collections.frequency(client.particles, ParticleTypes.f_123744_));
        assertEquals(2, client.particles.size());
    }

    @Test
    void flamesThinAndSmokeStartsAsTheFuelRunsOut() {
        // Over 30 ticks, fuel 900 gives 30 flames and no smoke, 600 gives 30 flames and some
        // smoke, and 0 gives smoke only, so smoke begins somewhere below 900 and the flames have
        // stopped by 0.
        int[] fifth = flamesAndSmoke(900);
        assertEquals(30, fifth[0]);
        assertEquals(0, fifth[1]);
        int[] low = flamesAndSmoke(600);
        assertEquals(30, low[0]);
        assertTrue(low[1] > 0 && low[1] < 30);
        int[] out = flamesAndSmoke(0);
        assertEquals(0, out[0]);
        assertTrue(out[1] > 0 && out[1] < 30);
    }

    @Test
    void drawsTheModelAtAQuarterWithItsColoursTextureAndFullLightWhileLit() {
        PoseStack poseStack = new PoseStack();
        Example.Frame lit = Example.draw(loaded, copy(server(LanternColor.ORANGE, true, 100, Vec3.f_82478_)), poseStack);
        assertEquals("skylanternsreborn:textures/entity/sky_lantern_orange.png", lit.texture().toString());
        // Block light sits in bits 4 to 7 and sky light in bits 20 to 23, so 15 << 4 | 15 << 20 is
        // 0xF000F0, full on both, whereas the unlit copy below gets 15 sky light and no block
        // light.
        assertEquals(15 << 4 | 15 << 20, lit.packedLight());
        // The 128 vertices span y from 0 up to 60.3 / 64, about 0.94, which is the model's 60.3
        // pixels at quarter scale divided by 16 pixels a block.
        assertEquals(16 * 8, lit.vertices().size());
        assertEquals(0.0, lit.vertices().stream().mapToDouble(v -> v.y).min().getAsDouble(), 0.04);
        assertEquals(60.3 / 64, lit.vertices().stream().mapToDouble(v -> v.y).max().getAsDouble(), 0.04);
        // The pose stack must be back at identity after drawing, so the renderer's pushes and pops
        // have to balance.
        assertEquals(new Matrix4f(), poseStack.last());

        Example.Frame unlit = Example.draw(loaded, copy(server(LanternColor.PINK, false, 100, Vec3.f_82478_)), poseStack);
        // A pink lantern is drawn with the magenta texture.
        assertEquals("skylanternsreborn:textures/entity/sky_lantern_magenta.png", unlit.texture().toString());
        assertEquals(15 << 20, unlit.packedLight());
    }

    @Test
    void theTiltFollowsTheDriftUpToItsCap() {
        SkyLanternEntity server = server(LanternColor.ORANGE, true, SkyLanternEntity.FUEL_FULL, new Vec3(0.03, 0.0, 0.0));
        SkyLanternEntity slow = copy(server);
        // Each copy takes the server motion as it is when made, so changing it between copies
        // yields three copies drifting at 0.03, 0.06 and 0.5 blocks a tick.
        server.m_20334_(0.06, 0.0, 0.0);
        SkyLanternEntity capped = copy(server);
        server.m_20334_(0.5, 0.0, 0.0);
        SkyLanternEntity fast = copy(server);
        client.tick();
        // 0.03 and 0.06 draw differently, but 0.06 and 0.5 draw the same, so the tilt stops
        // growing at some drift above 0.03 and no higher than 0.06 blocks a tick.
        assertNotEquals(Example.draw(loaded, slow, new PoseStack()).vertices(), Example.draw(loaded, capped, new PoseStack()).vertices());
        assertEquals(Example.draw(loaded, capped, new PoseStack()).vertices(), Example.draw(loaded, fast, new PoseStack()).vertices());
    }

    // A server lantern with this saved state, at (0.5, 70, 0.5) with this motion.
    private static SkyLanternEntity server(LanternColor color, boolean lit, int fuel, Vec3 motion) {
        // Each lantern gets a new ServerLevel of its own that is never ticked, so only its state
        // and motion matter, through the copy.
        SkyLanternEntity lantern = SkyLanternEntity.create(new ServerLevel(), 0.5, 70.0, 0.5, color);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Fuel", fuel);
        tag.m_128379_("Lit", lit);
        lantern.m_7378_(tag);
        lantern.m_20256_(motion);
        return lantern;
    }

    private SkyLanternEntity copy(SkyLanternEntity server) {
        return Example.clientCopy(server, client);
    }

    // Flame and smoke particles that a lit client copy with this fuel adds in 30 ticks.
    private int[] flamesAndSmoke(int fuel) {
        // Particles are cleared before a run and copies after it, so each count holds only this
        // copy's 30 ticks and earlier copies add nothing.
        client.particles.clear();
        copy(server(LanternColor.ORANGE, true, fuel, Vec3.f_82478_));
        for (int i = 0; i < 30; i++) {
            client.tick();
        }
        client.entities.clear();
        return new int[] {Collections.frequency(client.particles, ParticleTypes.f_123744_),
                Collections.frequency(client.particles, ParticleTypes.f_123762_)};
    }
}
