// Stand-in for the game's right-click on a block: the level, the player (may be null), the stack and the block.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Level m_43725_, @Nullable Player m_43723_, ItemStack m_43722_, BlockPos m_8083_) {
}
