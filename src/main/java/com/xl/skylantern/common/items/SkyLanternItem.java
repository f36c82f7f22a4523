/*
 * Places a lantern entity when the item is used on a block. If the spot above the clicked block
 * fails m_46859_ nothing happens; otherwise, while level.f_46443_ is false, a SkyLanternEntity of
 * this item's colour is created and added with m_7967_, a sound plays, and the used stack loses
 * one item.
 */
package com.xl.skylantern.common.items;

import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.common.entities.SkyLanternEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * A Sky Lantern item. Right-clicking any block places a {@link
 * SkyLanternEntity} in the empty block directly above the clicked block.
 */
public class SkyLanternItem extends Item {
    /**
     * Set once in the constructor and passed to every lantern this item creates.
     */
    private final LanternColor color;

    public SkyLanternItem(LanternColor color, Properties properties) {
        super(properties);
        this.color = color;
    }

    public LanternColor getColor() {
        return color;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos clicked = context.m_8083_();
        BlockPos above = clicked.m_7494_();

        // Only ignite in empty space directly above the clicked block.
        if (!level.m_46859_(above)) {
            return InteractionResult.PASS;
        }

        // Creating the entity, the sound and the stack change all run only when f_46443_ is false.
        if (!level.f_46443_) {
            Player player = context.m_43723_();

            // Adding 0.5 on x and z centres the lantern in the block, and 0.02 lifts it just above
            // the block's floor; a block at (10, 65, -3) gives (10.5, 65.02, -2.5).
            SkyLanternEntity lantern = SkyLanternEntity.create(level,
                    above.m_123341_() + 0.5,
                    above.m_123342_() + 0.02,
                    above.m_123343_() + 0.5,
                    this.color);
            // When create returns null, nothing is added, no sound plays and the stack keeps its
            // count.
            if (lantern == null) {
                return InteractionResult.FAIL;
            }

            level.m_7967_(lantern);
            level.m_5594_(null, above, SoundEvents.f_12028_, SoundSource.PLAYERS, 0.8f, 1.0f);

            // A null player leaves the stack unchanged; otherwise one item is used up unless
            // f_35937_ is set.
            if (player != null && !player.m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("skylanternsreborn.hint.ignite").m_130940_(ChatFormatting.GRAY));
    }
}
