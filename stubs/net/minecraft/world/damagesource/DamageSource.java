// Stand-in for the game's damage source: the mod does not look inside it.
package net.minecraft.world.damagesource;

public class DamageSource {
}
