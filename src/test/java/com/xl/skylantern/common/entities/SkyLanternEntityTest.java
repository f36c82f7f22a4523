/*
 * Exercises the lantern entity on a server level with a stone floor at y 63 and one player who
 * clicks lanterns with whatever is set in the main hand. Lanterns stand at (0.5, y, 0.5) and
 * become lit either by a fire-charge click or by loading a tag with Fuel and Lit. The level is
 * then ticked to follow ignition, rise, drift, fuel use and going out. Fuel is read back through
 * the saved tag, and drops are found among the level's item entities.
 */
package com.xl.skylantern.common.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xl.skylantern.common.LanternColor;

import host.Example;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyLanternEntityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh level and
     * player.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void loadOnAFloor() {
        // Loading comes first so the lantern items exist for pickups and drops, and floor(63) puts
        // stone right under the lanterns at y 64.02.
        Example.load();
        floor(63);
    }

    @Test
    void flintAndSteelOrAFireChargeLightsAnUnlitLantern() {
        SkyLanternEntity lantern = lantern(LanternColor.ORANGE, 64.02);
        ItemStack flint = new ItemStack(Items.f_42409_);
        // Lighting returns CONSUME, adds 1 sound and 14 particles and costs the flint and steel 1
        // damage, and a second click on the now-lit lantern returns PASS.
        assertEquals(InteractionResult.CONSUME, click(lantern, flint));
        assertTrue(lantern.isLit());
        assertEquals(1, level.sounds.size());
        assertEquals(14, level.particles.size());
        assertEquals(1, flint.m_41773_());
        assertEquals(InteractionResult.PASS, click(lantern, flint));

        // With the creative flag set, lighting another lantern leaves the damage at 1, and the
        // fire charge lights the pink lantern while its count stays at 1.
        player.m_150110_().f_35937_ = true;
        click(lantern(LanternColor.ORANGE, 64.02), flint);
        assertEquals(1, flint.m_41773_());
        ItemStack charge = new ItemStack(Items.f_42613_);
        SkyLanternEntity charged = lantern(LanternColor.PINK, 64.02);
        click(charged, charge);
        assertTrue(charged.isLit());
        assertEquals(1, charge.m_41613_());
    }

    @Test
    void anythingElseOrSneakingPicksTheLanternUpIntoTheInventoryOrDropsIt() {
        SkyLanternEntity pink = lantern(LanternColor.PINK, 64.02);
        // An empty hand removes the lantern and puts its item at inventory index 0.
        click(pink, ItemStack.EMPTY);
        assertTrue(pink.m_213877_());
        assertEquals(LanternColor.PINK.item(), player.m_150109_().items.get(0).m_41720_());

        // While sneaking, even flint and steel picks the lantern up instead of lighting it, and
        // the orange item joins the pink to make two inventory entries.
        player.m_20260_(true);
        SkyLanternEntity sneaked = lantern(LanternColor.ORANGE, 64.02);
        click(sneaked, new ItemStack(Items.f_42409_));
        assertFalse(sneaked.isLit());
        assertEquals(2, player.m_150109_().items.size());

        // Adding 34 empty stacks makes 36 entries in all, and the orange pickup that follows is
        // dropped into the world, as dropped(0) shows.
        player.m_150109_().items.addAll(Collections.nCopies(34, ItemStack.EMPTY));
        click(lantern(LanternColor.ORANGE, 64.02), ItemStack.EMPTY);
        // After the inventory is cleared, creative mode drops the pink pickup too, so the
        // inventory stays empty.
        player.m_150109_().items.clear();
        player.m_150110_().f_35937_ = true;
        click(lantern(LanternColor.PINK, 64.02), ItemStack.EMPTY);
        assertEquals(LanternColor.ORANGE.item(), dropped(0));
        assertEquals(LanternColor.PINK.item(), dropped(1));
        assertTrue(player.m_150109_().items.isEmpty());
    }

    @Test
    void aLitLanternHoldsStillThenRisesDriftsAndBurnsFuelFasterInTheRain() {
        // For 40 ticks it holds still at full fuel; by tick 240 it is above y 70, has drifted over
        // half a block and has burned 200 fuel, so fuel goes one a tick once the first 40 ticks
        // are past.
        SkyLanternEntity lantern = lit(lantern(LanternColor.ORANGE, 64.02));
        tick(40);
        assertEquals(64.02, lantern.m_20186_());
        assertEquals(0.5, lantern.m_20185_());
        assertEquals(SkyLanternEntity.FUEL_FULL, fuel(lantern));
        tick(200);
        assertTrue(lantern.m_20186_() > 70.0);
        assertTrue(Math.hypot(lantern.m_20185_() - 0.5, lantern.m_20189_() - 0.5) > 0.5);
        assertEquals(SkyLanternEntity.FUEL_FULL - 200, fuel(lantern));
        // In rain, 10 more ticks cost 40 fuel, four a tick instead of one.
        level.raining = true;
        tick(10);
        assertEquals(SkyLanternEntity.FUEL_FULL - 240, fuel(lantern));
    }

    @Test
    void aRisingLanternStopsUnderABlockAndUnderTheBuildLimit() {
        // A second floor at y 66 acts as a roof: a lantern 0.95 high stops with its base at 66 -
        // 0.95 = 65.05, yet keeps drifting sideways past one block.
        floor(66);
        SkyLanternEntity roofed = lit(lantern(LanternColor.ORANGE, 64.02));
        // A lantern lit at y 290 must end between 305 and 317 after 600 ticks.
        SkyLanternEntity high = lit(lantern(LanternColor.ORANGE, 290.0));
        tick(200);
        assertEquals(65.05, roofed.m_20186_(), 1.0E-6);
        assertTrue(Math.hypot(roofed.m_20185_() - 0.5, roofed.m_20189_() - 0.5) > 1.0);
        tick(400);
        assertTrue(high.m_20186_() > 305.0 && high.m_20186_() < 317.0);
    }

    @Test
    void aLitLanternGoesOutOnLandingSpentInWaterOrLongOnTheGround() {
        // A lantern with 1 fuel at y 66 is gone within 150 ticks, ending on the ground with 22
        // smoke particles.
        SkyLanternEntity spent = loaded(1, 66.0);
        tick(150);
        assertTrue(spent.m_213877_());
        assertTrue(spent.m_20096_());
        assertEquals(22, Collections.frequency(level.particles, ParticleTypes.f_123762_));

        // Water in the lantern's own block, (0, 64, 0), puts a lit lantern out on tick 41: it is
        // still there at 40 and removed at 41.
        level.m_46597_(new BlockPos(0, 64, 0), BlockState.WATER);
        SkyLanternEntity wet = lit(lantern(LanternColor.ORANGE, 64.02));
        tick(40);
        assertFalse(wet.m_213877_());
        tick(1);
        assertTrue(wet.m_213877_());

        floor(317);
        // Full fuel on a floor at y 317 with a small downward motion: it lasts 100 ticks and is
        // removed on the 101st.
        SkyLanternEntity grounded = loaded(SkyLanternEntity.FUEL_FULL, 318.0);
        grounded.m_20334_(0.0, -0.01, 0.0);
        tick(100);
        assertFalse(grounded.m_213877_());
        tick(1);
        assertTrue(grounded.m_213877_());
    }

    @Test
    void anUnlitLanternDropsAsItsItemOnceItsLifetimeHasPassed() {
        SkyLanternEntity lantern = lantern(LanternColor.PINK, 64.02);
        // It stays for UNLIT_LIFETIME ticks, and the next tick removes it and drops a pink item.
        tick(SkyLanternEntity.UNLIT_LIFETIME);
        assertFalse(lantern.m_213877_());
        tick(1);
        assertTrue(lantern.m_213877_());
        assertEquals(LanternColor.PINK.item(), dropped(0));
    }

    @Test
    void anAttackPopsALitLanternAndDropsAnUnlitOne() {
        SkyLanternEntity lit = lit(lantern(LanternColor.ORANGE, 64.02));
        // The particles from lighting are cleared, so only the pop is counted: 20 flames, 14 smoke
        // and no entity left behind.
        level.particles.clear();
        assertTrue(lit.m_6469_(new DamageSource(), 1.0F));
        assertTrue(lit.m_213877_());
        assertEquals(20, Collections.frequency(level.particles, ParticleTypes.f_123744_));
        assertEquals(14, Collections.frequency(level.particles, ParticleTypes.f_123762_));
        assertTrue(level.entities.isEmpty());

        SkyLanternEntity unlit = lantern(LanternColor.PINK, 64.02);
        // An unlit lantern drops its item when hit, and hitting it again returns false and adds no
        // second drop.
        assertTrue(unlit.m_6469_(new DamageSource(), 1.0F));
        assertEquals(LanternColor.PINK.item(), dropped(0));
        assertFalse(unlit.m_6469_(new DamageSource(), 1.0F));
        assertEquals(1, level.entities.size());
    }

    @Test
    void savedStateComesBackPastIgnitionAndASpentLanternDescending() {
        // After 100 ticks the copy reads IGNITION_TICKS + 1 lit ticks, and the save and load keep
        // colour, fuel, lit flag, sway phase and spin rate as well.
        SkyLanternEntity lantern = lit(lantern(LanternColor.PINK, 64.02));
        tick(100);
        SkyLanternEntity copy = Example.clientCopy(lantern, new Level(true));
        assertEquals(LanternColor.PINK, copy.getColor());
        assertEquals(fuel(lantern), fuel(copy));
        assertTrue(copy.isLit());
        assertEquals(lantern.getSwayPhase(), copy.getSwayPhase());
        assertEquals(lantern.getSpinRate(), copy.getSpinRate());
        assertEquals(SkyLanternEntity.IGNITION_TICKS + 1, copy.getLitTicks());

        // Loaded with 0 fuel at y 80, the lantern reports 0 fuel and sinks below 79.9 within 50
        // ticks.
        SkyLanternEntity spent = loaded(0, 80.0);
        assertEquals(0, spent.getFuel());
        tick(50);
        assertTrue(spent.m_20186_() < 79.9);
    }

    private void floor(int y) {
        // Puts stone on a 121 by 121 square at height y, with x and z from -60 to 60.
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                level.m_46597_(new BlockPos(x, y, z), BlockState.STONE);
            }
        }
    }

    private SkyLanternEntity lantern(LanternColor color, double y) {
        SkyLanternEntity lantern = SkyLanternEntity.create(level, 0.5, y, 0.5, color);
        // A lantern is ticked with the level only once it has been added here.
        level.m_7967_(lantern);
        return lantern;
    }

    private InteractionResult click(SkyLanternEntity lantern, ItemStack held) {
        // The given stack itself goes into the main hand, so a caller's stack, like flint in the
        // lighting test, carries any damage or count change.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return lantern.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    private SkyLanternEntity lit(SkyLanternEntity lantern) {
        click(lantern, new ItemStack(Items.f_42613_));
        return lantern;
    }

    // A lit orange lantern in the level, loaded from saved data with this fuel.
    private SkyLanternEntity loaded(int fuel, double y) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Fuel", fuel);
        tag.m_128379_("Lit", true);
        // The tag is loaded after the lantern is added, so Fuel and Lit replace its fresh state.
        SkyLanternEntity lantern = lantern(LanternColor.ORANGE, y);
        lantern.m_7378_(tag);
        return lantern;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private Item dropped(int index) {
        // Only item entities are listed, in the order they were added, so index 0 is the earliest
        // drop.
        return level.entities.stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList().get(index);
    }

    private static int fuel(SkyLanternEntity lantern) {
        // Fuel is read by saving the lantern to a new tag and taking its Fuel entry.
        CompoundTag tag = new CompoundTag();
        lantern.m_7380_(tag);
        return tag.m_128451_("Fuel");
    }
}
