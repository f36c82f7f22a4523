// Stand-in for the game's sound: only its identity counts here.
package net.minecraft.sounds;

public final class SoundEvent {
}
