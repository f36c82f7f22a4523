/*
 * Checks the lantern item in the main hand, where each test starts with a stack of 2 pink
 * lanterns. A click on a block places a pink lantern above it and uses one item, but in creative
 * mode none. A taken space above places nothing, and the tooltip's first line is gray and has an
 * English translation.
 */
package com.xl.skylantern.common.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.common.entities.SkyLanternEntity;
import com.xl.skylantern.init.ModItems;

import host.Example;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkyLanternItemTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private ItemStack stack;

    @BeforeEach
    void holdTwoPinkLanterns() {
        Example.load();
        stack = new ItemStack(ModItems.SKY_LANTERN_PINK.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    @Test
    void placesALanternOfItsColourAboveTheClickedBlockUsingOneItemExceptInCreative() {
        // A click on (10, 64, -3) places the lantern at (10.5, 65.02, -2.5): x and z gain 0.5 and
        // y gains 1.02, and the stack goes from 2 to 1.
        assertEquals(InteractionResult.CONSUME, Example.useOn(player, new BlockPos(10, 64, -3)));
        SkyLanternEntity lantern = (SkyLanternEntity) level.entities.get(0);
        assertEquals(LanternColor.PINK, lantern.getColor());
        assertEquals(10.5, lantern.m_20185_());
        assertEquals(65.02, lantern.m_20186_());
        assertEquals(-2.5, lantern.m_20189_());
        assertEquals(1, stack.m_41613_());

        // In creative a second lantern is placed but the count stays at 1.
        player.m_150110_().f_35937_ = true;
        Example.useOn(player, new BlockPos(0, 64, 0));
        assertEquals(2, level.entities.size());
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void aTakenSpaceAboveGivesPassAndPlacesNothing() {
        // Stone at (0, 65, 0), just above the clicked block, makes the click return PASS with no
        // entity and both items left.
        level.m_46597_(new BlockPos(0, 65, 0), BlockState.STONE);
        assertEquals(InteractionResult.PASS, Example.useOn(player, new BlockPos(0, 64, 0)));
        assertTrue(level.entities.isEmpty());
        assertEquals(2, stack.m_41613_());
    }

    @Test
    void tooltipHintIsGrayAndTranslated() throws IOException {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        MutableComponent hint = (MutableComponent) lines.get(0);
        assertEquals(ChatFormatting.GRAY, hint.style);
        // translate gives back the key itself when there is no entry, so a different result means
        // the hint text exists.
        assertNotEquals(hint.key, Example.translate(hint.key));
    }
}
