// Stand-in for the game's world: blocks by position, its entities, rain, game time, and the sounds
// and particles played in it, kept for the host to see. tick() runs the game's tick for each entity.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public boolean raining;
    public int skyLight = 15;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_46859_(BlockPos pos) {
        return !blocks.containsKey(pos);
    }

    @Nullable
    public BlockState getBlockState(BlockPos pos) {
        // An unset position gives null here, while the game gives an air state.
        return blocks.get(pos);
    }

    /**
     * Always true here with no bounds check, while the game returns false outside the world.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean m_46758_(BlockPos pos) {
        // The position is ignored here, while the game also checks the sky and biome there.
        return raining;
    }

    public long m_46467_() {
        return gameTime;
    }

    public int m_151558_() {
        return 320;
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(type);
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.f_19854_ = entity.m_20185_();
                entity.f_19855_ = entity.m_20186_();
                entity.f_19856_ = entity.m_20189_();
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
    }
}
