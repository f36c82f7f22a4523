// Stand-in for the game's sounds that the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12028_ = new SoundEvent();
    public static final SoundEvent f_11937_ = new SoundEvent();
    public static final SoundEvent f_11942_ = new SoundEvent();
    public static final SoundEvent f_12019_ = new SoundEvent();

    private SoundEvents() {}
}
