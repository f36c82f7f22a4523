// Stand-in for the game's entity: position, motion, synced data and movement against the level's
// solid blocks, as the mod and the host use them.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final double EPSILON = 1.0E-7D;

    public final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public boolean f_19862_;
    public boolean f_19863_;
    protected boolean shiftKeyDown;
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 motion = Vec3.f_82478_;
    private boolean onGround;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    /**
     * Always true, where the game compares the distance with a multiple of the entity's box size.
     */
    public boolean m_6783_(double distSqr) {
        return true;
    }

    public void m_8119_() {
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    // The stand-in has no gravity to turn off.
    public void m_20242_(boolean noGravity) {
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20069_() {
        // Checks only the block at the feet, where the game tracks fluid height over the whole
        // box.
        return level.getBlockState(m_20183_()) == BlockState.WATER;
    }

    // Moves by the motion along y, then x, then z; each axis stops short of the first solid block
    // that the entity's box would enter.
    public void m_6478_(MoverType mover, Vec3 motion) {
        // Never steps up and never calls the fall check or step sound hooks, which the game's move
        // does.
        final double[] want = {motion.f_82479_, motion.f_82480_, motion.f_82481_};
        final double[] move = want.clone();
        final double[] pos = {x, y, z};
        final double half = type.width / 2.0D;
        for (int axis : new int[] {1, 0, 2}) {
            final double[] min = {pos[0] - half, pos[1], pos[2] - half};
            final double[] max = {pos[0] + half, pos[1] + type.height, pos[2] + half};
            final double start = min[axis];
            final double end = max[axis];
            min[axis] += Math.min(move[axis], 0.0D);
            max[axis] += Math.max(move[axis], 0.0D);
            for (int bx = (int) Math.floor(min[0] + EPSILON); bx < max[0] - EPSILON; bx++) {
                for (int by = (int) Math.floor(min[1] + EPSILON); by < max[1] - EPSILON; by++) {
                    for (int bz = (int) Math.floor(min[2] + EPSILON); bz < max[2] - EPSILON; bz++) {
                        final BlockState state = level.getBlockState(new BlockPos(bx, by, bz));
                        if (state == null || !state.solid) {
                            continue;
                        }
                        final int face = axis == 0 ? bx : axis == 1 ? by : bz;
                        if (move[axis] > 0.0D && face >= end - EPSILON) {
                            move[axis] = Math.min(move[axis], face - end);
                        } else if (move[axis] < 0.0D && face + 1 <= start + EPSILON) {
                            move[axis] = Math.max(move[axis], face + 1 - start);
                        }
                    }
                }
            }
            pos[axis] += move[axis];
        }
        m_6034_(pos[0], pos[1], pos[2]);
        f_19862_ = move[0] != want[0] || move[2] != want[2];
        f_19863_ = move[1] != want[1];
        onGround = f_19863_ && want[1] < 0.0D;
    }

    public void m_146870_() {
        removed = true;
        // Leaves the level's list at once, where the game only marks the entity removed and the
        // level drops it later.
        level.entities.remove(this);
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Uses the neutral category and block position, where the game uses the entity's own
        // source and exact position and skips silent entities.
        level.m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5825_() {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void m_7380_(CompoundTag tag) {
    }
}
