package com.xl.skylantern.common.entities;

import com.xl.skylantern.common.LanternColor;
import com.xl.skylantern.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Only the server runs fuel and physics. The client moves a lit lantern by its synced motion,
 * records renderMotion and spawns particles.
 */
public class SkyLanternEntity extends Entity {
    /**
     * Holds the LanternColor ordinal.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(SkyLanternEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_FUEL = SynchedEntityData.m_135353_(SkyLanternEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_LIT = SynchedEntityData.m_135353_(SkyLanternEntity.class, EntityDataSerializers.f_135035_);

    // Ticks after lighting during which the lantern stays put while the flame catches.
    public static final int IGNITION_TICKS = 40;
    // A full fuel tank: four minutes of burning.
    public static final int FUEL_FULL = 20 * 60 * 4;
    // Lifetime of an unlit lantern before it drops back as an item.
    public static final int UNLIT_LIFETIME = 20 * 60 * 5;

    // Target vertical speeds, blocks/tick — slow and floating, never a launch.
    private static final double MAX_RISE = 0.085D;
    private static final double MAX_FALL = 0.05D;
    // Ticks after ignition for the lift to ramp up smoothly from a standstill.
    private static final double LIFT_RAMP_TICKS = 100.0D;

    /**
     * The server field is exact, but DATA_FUEL is only updated at the points set in serverPhysics
     * and startDescent, so the client's value can lag behind it.
     */
    private int fuel = FUEL_FULL;
    private int litTicks = 0;
    private boolean descending = false;
    /**
     * Stays -1 until descent begins, then holds litTicks from that moment.
     */
    private int descendStartTick = -1;
    // Per-lantern randomness so no two drift in perfect unison.
    private double swayPhase;
    private double spinRate;
    // Slow-wandering horizontal wind bias plus a sporadic gust multiplier.
    private double gustBiasX;
    private double gustBiasZ;
    private int gustTimer = 40;
    private double gustStrength = 1.0D;
    private int groundTicks = 0;

    // Rendered frame-to-frame displacement, set on the client for the renderer's
    // tilt. Kept out of the entity motion so that rendering never drives the physics.
    public Vec3 renderMotion = Vec3.f_82478_;

    public SkyLanternEntity(EntityType<? extends SkyLanternEntity> type, Level level) {
        super(type, level);
        this.swayPhase = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        // Barely perceptible spin; direction randomized so lanterns don't all turn the same way.
        this.spinRate = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
        // No vanilla gravity; vertical motion comes from serverPhysics.
        this.m_20242_(true);
    }

    public static SkyLanternEntity create(Level level, double x, double y, double z, LanternColor color) {
        // Returns null when the type yields no entity, so callers must check the result.
        SkyLanternEntity lantern = ModEntities.SKY_LANTERN.get().m_20615_(level);
        if (lantern == null) {
            return null;
        }
        lantern.m_6034_(x, y, z);
        lantern.setColor(color);
        return lantern;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_COLOR, 0);
        this.f_19804_.m_135372_(DATA_FUEL, FUEL_FULL);
        this.f_19804_.m_135372_(DATA_LIT, false);
    }

    public LanternColor getColor() {
        return LanternColor.byId(this.f_19804_.m_135370_(DATA_COLOR));
    }

    public void setColor(LanternColor color) {
        this.f_19804_.m_135381_(DATA_COLOR, color.ordinal());
    }

    public int getFuel() {
        return this.f_19804_.m_135370_(DATA_FUEL);
    }

    public boolean isLit() {
        return this.f_19804_.m_135370_(DATA_LIT);
    }

    public double getSwayPhase() {
        return this.swayPhase;
    }

    public int getLitTicks() {
        return this.litTicks;
    }

    public double getSpinRate() {
        return this.spinRate;
    }

    // Lanterns can drift far; keep them rendered from a generous distance.
    @Override
    public boolean m_6783_(double distSqr) {
        // distSqr is squared, so it is compared with 160², which is 25600.
        return distSqr < 160.0D * 160.0D;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // litTicks counts on both sides, and the client's copy picks the ignition particle count.
        // It is not saved; loading resets it.
        if (this.isLit()) {
            this.litTicks++;
        }
        if (this.m_9236_().f_46443_) {
            final Vec3 dv = this.m_20184_();
            // A lit lantern advances its position on the client from the synced motion.
            if (isLit() && dv.m_82556_() > 1.0E-8D) {
                m_6034_(m_20185_() + dv.f_82479_, m_20186_() + dv.f_82480_, m_20189_() + dv.f_82481_);
            }
            // What the lantern actually travelled this tick — the renderer reads it for the tilt.
            this.renderMotion = new Vec3(m_20185_() - f_19854_, m_20186_() - f_19855_, m_20189_() - f_19856_);
            clientParticles();
        } else {
            serverPhysics();
        }
    }

    private void serverPhysics() {
        // An unlit lantern is held still every tick and dropped as an item once the counter passes
        // UNLIT_LIFETIME.
        if (!isLit()) {
            this.m_20256_(Vec3.f_82478_);
            if (this.f_19797_ > UNLIT_LIFETIME) {
                dropAsItem();
            }
            return;
        }
        // litTicks is incremented before this check, so the lantern holds still for ticks 1 to 40
        // and no fuel drains during that time.
        if (litTicks <= IGNITION_TICKS) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }

        // Fuel: burns faster in the rain, and a lantern out of fuel starts its descent.
        if (!descending) {
            int drain = 1;
            if (this.m_9236_().m_46758_(this.m_20183_())) {
                drain = 4;
            }
            fuel = Math.max(0, fuel - drain);
            // The synced copy changes only when fuel lands on a multiple of 100 or reaches 0. With
            // a mixed drain of 1 and 4, some multiples can be skipped.
            if (fuel % 100 == 0 || fuel == 0) {
                this.f_19804_.m_135381_(DATA_FUEL, fuel);
            }
            if (fuel == 0) {
                startDescent();
            }
        }

        // This check runs after the fuel drain, so water puts out a descending lantern too.
        if (this.m_20069_()) {
            douse();
            return;
        }

        final int age = litTicks;
        final double fuelFraction = fuel / (double) FUEL_FULL;
        // Slowly turning wind whose direction and speed follow the world time,
        // stronger at altitude.
        final long time = this.m_9236_().m_46467_();
        final double windAngle = time * 0.00035D
                + Math.sin(time * 0.00012D + swayPhase) * 1.2D + swayPhase;
        final double windSpeed = 0.034D + 0.016D * Math.sin(time * 0.0016D + swayPhase * 3.7D);
        // The factor is 1.0 at y ≤ 80, 1.45 at y = 160, and 1.9 at y ≥ 240. windSpeed stays within
        // 0.018 to 0.05.
        final double altFactor = 1.0D + clamp01((m_20186_() - 80.0D) / 160.0D) * 0.9D;

        // Sporadic gust modulation plus a slowly wandering directional bias.
        gustTimer--;
        if (gustTimer <= 0) {
            // A new gust arrives every 60 to 239 ticks with a strength in [1.0, 2.3). The line
            // below decays it 1% per tick back toward 1, halving the excess in about 69 ticks.
            this.gustTimer = 60 + this.f_19796_.m_188503_(180);
            this.gustStrength = 1.0D + this.f_19796_.m_188500_() * 1.3D;
        }
        gustStrength += (1.0D - gustStrength) * 0.01D;
        gustBiasX += (this.f_19796_.m_188500_() - 0.5D) * 0.0012D;
        gustBiasZ += (this.f_19796_.m_188500_() - 0.5D) * 0.0012D;
        // The bias steps by at most ±0.0006 per tick. The 0.999 damping pulls it back toward zero
        // so the random walk cannot wander off without limit.
        gustBiasX *= 0.999D;
        gustBiasZ *= 0.999D;

        final double windX = (Math.cos(windAngle) * windSpeed + gustBiasX) * altFactor * gustStrength;
        final double windZ = (Math.sin(windAngle) * windSpeed + gustBiasZ) * altFactor * gustStrength;

        // Vertical: smooth ramp up from a standstill, fuel-shaped lift,
        // thermal waves; a steady sink once descending.
        double targetVy;
        if (descending) {
            // Sinks at between 0.03 and 0.05 blocks/tick.
            targetVy = -MAX_FALL * (0.8D + 0.2D * Math.sin(age * 0.07D));
        } else {
            // The ramp is 0 at litTicks 40 and reaches 1 at 140.
            double ramp = clamp01((age - IGNITION_TICKS) / LIFT_RAMP_TICKS);
            double thermal = 0.012D * Math.sin(age * 0.045D + swayPhase) + 0.006D * Math.sin(age * 0.011D + swayPhase * 2.0D);
            // Lift fades only in the last fifth of the fuel.
            double liftScale = fuelFraction < 0.2D ? Math.max(fuelFraction / 0.2D, 0.0D) : 1.0D;
            // Thermal is scaled by the ramp but not by liftScale, so bobbing continues as the lift
            // fades. Example: a fuelFraction of 0.1 halves the 0.085 rise, and thermal adds up to
            // ±0.018.
            targetVy = MAX_RISE * ramp * liftScale + thermal * ramp;
            // Softly wind lift down approaching the build limit.
            double ceiling = this.m_9236_().m_151558_() - 4.0D;
            if (this.m_20186_() > ceiling - 30.0D) {
                // Example: 15 blocks below the ceiling halves the target. At or above the ceiling
                // the target is 0, including any thermal dip.
                targetVy *= clamp01((ceiling - this.m_20186_()) / 30.0D);
            }
        }

        double vx = windX;
        double vz = windZ;
        // A small sideways sway perpendicular to the wind, damped while descending.
        final double sway = 0.006D * Math.sin(age * 0.07D + swayPhase) * (descending ? 0.3D : 1.0D);
        vx += -Math.sin(windAngle) * sway;
        vz += Math.cos(windAngle) * sway;

        // Critically-damped-ish approach: glide toward the target velocity.
        final Vec3 dv = this.m_20184_();
        final double approachH = 0.035D;
        // Speeding up a climb blends in 2% of the gap per tick, while slowing or sinking blends in
        // 5%. From rest, the first tick toward 0.085 gives a vy of 0.0017.
        final double approachV = targetVy > dv.f_82480_ ? 0.02D : 0.05D;
        // The horizontal motion closes 3.5% of the gap to the wind each tick.
        vx = dv.f_82479_ + (vx - dv.f_82479_) * approachH;
        vz = dv.f_82481_ + (vz - dv.f_82481_) * approachH;
        double vy = dv.f_82480_ + (targetVy - dv.f_82480_) * approachV;

        this.m_20334_(vx, vy, vz);
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Blocked from above while rising: stop climbing and nudge sideways to slip past.
        if (this.f_19863_ && vy > 0.0D) {
            final double nudgeX = (this.f_19796_.m_188500_() - 0.5D) * 0.05D;
            final double nudgeZ = (this.f_19796_.m_188500_() - 0.5D) * 0.05D;
            // Uses dv, the motion from before this tick's blend, adds a random ±0.025 nudge, and
            // zeroes the vertical part.
            this.m_20334_(dv.f_82479_ + nudgeX, 0.0D, dv.f_82481_ + nudgeZ);
        }
        // Against a wall, push upward to climb over it.
        if (this.f_19862_) {
            // Adds 0.008 of upward motion each tick while the flag is set.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.008D, 0.0D));
        }

        if (this.m_20096_()) {
            if (descending) {
                // Out of fuel and landed: the flame goes out.
                douse();
                return;
            }
            // A lantern that still has fuel is put out after more than 100 consecutive grounded
            // ticks. Any airborne tick resets the count.
            if (++groundTicks > 100) {
                douse();
                return;
            }
        } else {
            groundTicks = 0;
        }

        // A descending lantern that finds nothing to land on is removed after a while.
        if (descending && descendStartTick >= 0 && age - descendStartTick > 20 * 250) {
            this.m_146870_();
        }
    }

    private void startDescent() {
        this.descending = true;
        this.descendStartTick = litTicks;
        // Pushes 0 at once so the client switches to smoke without waiting for the throttled sync.
        this.f_19804_.m_135381_(DATA_FUEL, 0);
    }

    // The flame gutters out: smoke, then the lantern is removed.
    private void douse() {
        // Sound and removal run on any side, but the particles are sent only from a ServerLevel.
        this.m_5496_(SoundEvents.f_11937_, 0.7F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            final double x = this.m_20185_();
            final double y = this.m_20186_() + 0.35D;
            final double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 22, 0.22D, 0.22D, 0.22D, 0.04D);
            serverLevel.m_8767_(ParticleTypes.f_123777_, x, y, z, 8, 0.15D, 0.2D, 0.15D, 0.01D);
        }
        this.m_146870_();
    }

    // Destroyed while lit: a burst of flame and smoke.
    private void pop() {
        this.m_5496_(SoundEvents.f_11937_, 1.0F, 1.5F);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            final double x = this.m_20185_();
            final double y = this.m_20186_() + 0.4D;
            final double z = this.m_20189_();
            serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 20, 0.3D, 0.3D, 0.3D, 0.12D);
            serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 14, 0.3D, 0.3D, 0.3D, 0.08D);
        }
        this.m_146870_();
    }

    private void dropAsItem() {
        // Does nothing on the client.
        if (!this.m_9236_().f_46443_) {
            ItemStack stack = new ItemStack(getColor().item());
            Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), stack);
            this.m_5496_(SoundEvents.f_12028_, 0.7F, 1.0F);
            this.m_146870_();
        }
    }

    // Flame particles that thin out as the fuel runs low, handing off to
    // plain smoke once it is nearly or fully spent.
    private void clientParticles() {
        if (!isLit()) {
            return;
        }
        final Level level = this.m_9236_();
        final int clientFuel = getFuel();
        final double fuelFraction = clientFuel / (double) FUEL_FULL;
        // More flame while the fire catches, less when fuel runs low.
        final boolean igniting = this.litTicks <= IGNITION_TICKS;
        final boolean out = clientFuel <= 0;
        if (!out) {
            final Vec3 dv = this.m_20184_();
            // Three flames while igniting, one when below 20% fuel, otherwise two. Their velocity
            // is 1.25 × the entity motion.
            final int flames = igniting ? 3 : (fuelFraction < 0.2D ? 1 : 2);
            for (int i = 0; i < flames; i++) {
                level.m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.16D,
                        this.m_20186_() + 0.04D + this.f_19796_.m_188500_() * 0.12D,
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.16D,
                        dv.f_82479_ * 1.25D, dv.f_82480_ * 1.25D + 0.015D, dv.f_82481_ * 1.25D);
            }
        }
        // Smoke appears on about one tick in three once fuel is out or below 15%.
        if ((out || fuelFraction < 0.15D) && this.f_19796_.m_188503_(3) == 0) {
            final Vec3 dv = this.m_20184_();
            level.m_7106_(ParticleTypes.f_123762_,
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 0.12D,
                    this.m_20186_() + 0.2D,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 0.12D,
                    dv.f_82479_ * 1.25D, 0.02D, dv.f_82481_ * 1.25D);
        }
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (isLit()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        // Flint and steel or a fire charge lights the lantern unless the player is sneaking…
        if ((stack.m_150930_(Items.f_42409_) || stack.m_150930_(Items.f_42613_)) && !player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                this.f_19804_.m_135381_(DATA_LIT, true);
                // Resetting litTicks restarts the ignition hold and the lift ramp.
                this.litTicks = 0;
                this.m_5496_(SoundEvents.f_11942_, 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.2F);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + 0.05D, this.m_20189_(),
                            10, 0.15D, 0.08D, 0.15D, 0.05D);
                    serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.1D, this.m_20189_(),
                            4, 0.1D, 0.06D, 0.1D, 0.02D);
                }
                // Only flint and steel takes 1 point of damage, and only when this ability flag is
                // off. A fire charge is never consumed here.
                if (stack.m_150930_(Items.f_42409_) && !player.m_150110_().f_35937_) {
                    EquipmentSlot slot = hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
                    stack.m_41622_(1, player, user -> user.m_21166_(slot));
                }
                player.m_21011_(hand, true);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // …otherwise it is picked back up.
        if (!this.m_9236_().f_46443_) {
            pickUp(player);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    private void pickUp(Player player) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        ItemStack lantern = new ItemStack(getColor().item());
        boolean stored = false;
        if (player instanceof ServerPlayer serverPlayer && !serverPlayer.m_150110_().f_35937_) {
            // If the insert fails, or is skipped because the ability flag is set, the stack is
            // dropped at the lantern instead.
            stored = serverPlayer.m_150109_().m_36054_(lantern);
        }
        if (!stored) {
            Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.2D, this.m_20189_(), lantern);
        }
        this.m_5496_(SoundEvents.f_12019_, 0.7F, 1.4F + this.f_19796_.m_188501_() * 0.2F);
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A lantern that is already removed returns false, so repeated hits cannot drop or pop it
        // twice.
        if (this.m_213877_()) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            if (isLit()) {
                pop();
            } else {
                dropAsItem();
            }
        }
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        // No fall handling.
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Silent.
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Color")) {
            this.setColor(LanternColor.byId(tag.m_128451_("Color")));
        }
        if (tag.m_128441_("Fuel")) {
            this.fuel = tag.m_128451_("Fuel");
            this.f_19804_.m_135381_(DATA_FUEL, this.fuel);
            // Also covers negative stored fuel. Fuel is read before Lit, so descendStartTick takes
            // litTicks from before the reset below.
            if (this.fuel <= 0 && !this.descending) {
                startDescent();
            }
        }
        if (tag.m_128471_("Lit")) {
            this.f_19804_.m_135381_(DATA_LIT, true);
            // A restored lit lantern comes back already past ignition.
            this.litTicks = IGNITION_TICKS + 1;
        }
        if (tag.m_128441_("SwayPhase")) {
            this.swayPhase = tag.m_128459_("SwayPhase");
        }
        if (tag.m_128441_("SpinRate")) {
            this.spinRate = tag.m_128459_("SpinRate");
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128405_("Color", getColor().ordinal());
        tag.m_128405_("Fuel", this.fuel);
        tag.m_128379_("Lit", isLit());
        tag.m_128347_("SwayPhase", this.swayPhase);
        tag.m_128347_("SpinRate", this.spinRate);
    }

    private static double clamp01(double v) {
        return v < 0.0D ? 0.0D : (v > 1.0D ? 1.0D : v);
    }
}
