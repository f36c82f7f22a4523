/*
 * Drives the lantern mod end to end outside a running game. load() builds a mod bus, constructs
 * the mod, subscribes its client class and posts the registry and client events, then returns the
 * client events so later drawing can use what they collected. main then places lanterns with the
 * item and lights, picks up and pops them by interacting with the main hand. It ticks the server
 * level until the first lantern's flight ends, takes a client copy of it partway through, and
 * ticks and draws that copy. The tests also call load, clientCopy, draw, useOn and translate, and
 * they share the registries that load fills.
 */
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import com.xl.skylantern.SkyLanternsReborn;
import com.xl.skylantern.client.SkyLanternsRebornClient;
import com.xl.skylantern.common.entities.SkyLanternEntity;
import com.xl.skylantern.common.items.SkyLanternItem;
import com.xl.skylantern.init.ModEntities;
import com.xl.skylantern.init.ModItems;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.joml.Vector3f;

/**
 * The example does the host's part on the stand-in game in stubs/: it loads the mod the way Forge
 * does, then plays the mod's jobs on a stand-in server world and prints what happens.
 */
public final class Example {
    /** What the client registration events collected while the mod loaded. */
    public record Loaded(EntityRenderersEvent.RegisterRenderers renderers,
                         EntityRenderersEvent.RegisterLayerDefinitions layers) {}

    private Example() {}

    public static void main(String[] args) throws IOException {
        // Loading comes first, because the RegistryObject lookups below, such as
        // ModItems.SKY_LANTERN_ORANGE.get(), only resolve after load has posted the registry
        // events.
        Loaded loaded = load();
        System.out.println("mod " + SkyLanternsReborn.class.getAnnotation(Mod.class).value() + " loaded");
        System.out.println("items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("entity types: " + ForgeRegistries.ENTITY_TYPES.getKeys());
        // renderers is counted, while the layer definitions are keyed by layer, so only their keys
        // are printed.
        System.out.println("client: " + loaded.renderers().renderers.size() + " renderer, layers "
                + loaded.layers().layers.keySet());

        ServerLevel level = new ServerLevel();
        // Puts BlockState.STONE on a 33 by 33 square at y 63, with x and z from -16 to 16, so each
        // placement below has a block to click.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.m_46597_(new BlockPos(x, 63, z), BlockState.STONE);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        // The stack holds 3 so that each of the three orange placements below uses one, and place
        // prints the count left after each one: 2, then 1, then 0.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SKY_LANTERN_ORANGE.get(), 3));
        // A click on a block at y 63 puts the lantern one block up, at the block centre, much as
        // the item test turns (10, 64, -3) into (10.5, 65.02, -2.5), so this lantern stands at
        // (0.5, 64.02, 0.5).
        SkyLanternEntity orange = place(player, new BlockPos(0, 63, 0));
        SkyLanternEntity idle = place(player, new BlockPos(0, 63, 3));
        SkyLanternEntity hit = place(player, new BlockPos(0, 63, -3));
        // A fresh stack of 2 pink replaces the emptied orange one; one is used, so 1 is left.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SKY_LANTERN_PINK.get(), 2));
        SkyLanternEntity pink = place(player, new BlockPos(3, 63, 0));

        List<Component> tooltip = new ArrayList<>();
        // Only the first tooltip line is read, and casting it to MutableComponent exposes its
        // style and translation key.
        ModItems.SKY_LANTERN_ORANGE.get().m_7373_(new ItemStack(ModItems.SKY_LANTERN_ORANGE.get()), level, tooltip, TooltipFlag.NORMAL);
        MutableComponent hint = (MutableComponent) tooltip.get(0);
        System.out.println("tooltip (" + hint.style + "): " + translate(hint.key));

        // The held item is swapped before each interaction because the lantern reacts to what is
        // in the main hand: flint and steel lights it, an empty hand picks it up and a fire charge
        // lights it.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        InteractionResult lit = orange.m_6096_(player, InteractionHand.MAIN_HAND);
        // The entity test shows that one lighting adds 1 sound and 14 particles to the level and 1
        // damage to the flint and steel.
        System.out.printf("flint and steel on the orange lantern: %s; lit %s, %d sounds, %d particles sent, flint damage %d%n",
                lit, orange.isLit(), level.sounds.size(), level.particles.size(), player.m_21120_(InteractionHand.MAIN_HAND).m_41773_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        pink.m_6096_(player, InteractionHand.MAIN_HAND);
        // The inventory starts empty, so the picked-up lantern is the entry at index 0.
        ItemStack picked = player.m_150109_().items.get(0);
        System.out.printf("empty hand on the pink lantern: removed %s; inventory holds %d %s lantern%n",
                pink.m_213877_(), picked.m_41613_(), ((SkyLanternItem) picked.m_41720_()).getColor());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42613_));
        // The fire charge lights this lantern first, so the attack that follows pops it instead of
        // dropping it as an item.
        hit.m_6096_(player, InteractionHand.MAIN_HAND);
        System.out.printf("fire charge, then an attack on the third orange lantern: hurt %s, popped and removed %s%n",
                hit.m_6469_(new DamageSource(), 1.0F), hit.m_213877_());

        // The copy lives on this level built with true, apart from the server level, so its
        // particles collect in clientLevel.particles.
        Level clientLevel = new Level(true);
        SkyLanternEntity client = null;
        int ticks = 0;
        // There is no tick cap, so the loop ends only once the orange lantern is removed, and
        // m_20096_ after the loop tells whether it was then on the ground.
        while (!orange.m_213877_()) {
            level.tick();
            // Tick 1200 is 60 s at 20 ticks a second, and the copy is made only then, once, from
            // the lantern as it is at that moment.
            if (++ticks == 1200) {
                client = clientCopy(orange, clientLevel);
            }
            // Every 600 ticks (30 s) a line reports the height and the horizontal drift from (0.5,
            // 0.5), the centre of the starting block; for example, x 3.5 and z 4.5 give hypot(3,
            // 4) = 5 blocks.
            if (ticks % 600 == 0) {
                System.out.printf("%4d s: height %6.2f, drift %6.2f blocks, fuel %d%n", ticks / 20, orange.m_20186_(),
                        Math.hypot(orange.m_20185_() - 0.5, orange.m_20189_() - 0.5), orange.getFuel());
            }
        }
        // ticks / 20 is integer division, so 1239 ticks print as 61 s.
        System.out.printf("flight ended after %d s at height %.2f, %s, fuel %d%n", ticks / 20, orange.m_20186_(),
                orange.m_20096_() ? "landed and put out" : "removed in the air when its descent time ran out", orange.getFuel());
        // The unlit lantern has been ticked for the whole flight, and the count of ItemEntity
        // instances in the level shows whether it has dropped as an item.
        System.out.printf("the orange lantern left unlit: removed %s, %d item dropped in the world%n",
                idle.m_213877_(), level.entities.stream().filter(ItemEntity.class::isInstance).count());

        // Five client ticks advance only the copy added to clientLevel, and their particles are
        // then counted by type.
        for (int i = 0; i < 5; i++) {
            clientLevel.tick();
        }
        System.out.printf("client copy from 60 s: %d flame and %d smoke particles in 5 ticks, moving (%.3f, %.3f, %.3f) a tick%n",
                Collections.frequency(clientLevel.particles, ParticleTypes.f_123744_),
                Collections.frequency(clientLevel.particles, ParticleTypes.f_123762_),
                client.renderMotion.f_82479_, client.renderMotion.f_82480_, client.renderMotion.f_82481_);
        // The frame is drawn from the client copy, not from the server lantern.
        Frame frame = draw(loaded, client, new PoseStack());
        // min and max start at opposite extremes so that the first vertex sets both, and the box
        // then spans every vertex.
        Vector3f min = new Vector3f(Float.MAX_VALUE);
        Vector3f max = new Vector3f(-Float.MAX_VALUE);
        frame.vertices().forEach(vertex -> {
            min.min(vertex);
            max.max(vertex);
        });
        System.out.printf("frame: texture %s, packed light %#x, %d vertices from %s to %s%n",
                frame.texture(), frame.packedLight(), frame.vertices().size(), min.toString(new DecimalFormat("0.00")),
                max.toString(new DecimalFormat("0.00")));
    }

    /**
     * Loads the mod as Forge does: a mod bus in the loading context, the @Mod class constructed, the
     * client subscriber registered by its annotation, then the registry and client events posted.
     */
    public static Loaded load() {
        IEventBus modBus = new IEventBus();
        // The context is built before the mod because the mod's constructor asks
        // FMLJavaModLoadingContext.get() for the mod event bus and must get this one to hand its
        // deferred registers to.
        new FMLJavaModLoadingContext(modBus);
        new SkyLanternsReborn();
        // The client class is subscribed only when its annotation names Dist.CLIENT and the MOD
        // bus; otherwise none of its handlers see the client events posted below.
        Mod.EventBusSubscriber subscriber = SkyLanternsRebornClient.class.getAnnotation(Mod.EventBusSubscriber.class);
        if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT) && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
            modBus.register(SkyLanternsRebornClient.class);
        }
        // Items are registered, then entity types, before the client events, because the renderer
        // map is keyed by ModEntities.SKY_LANTERN.get(), which must resolve by then.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        // Both client events are created here and kept in Loaded, so that what they collect
        // outlives the posting and draw can build a renderer from it.
        Loaded loaded = new Loaded(new EntityRenderersEvent.RegisterRenderers(), new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(loaded.layers());
        modBus.post(loaded.renderers());
        return loaded;
    }

    /**
     * The game's tracker, as the host plays it: a client copy of the lantern on the client level gets
     * the server lantern's saved data, position and motion.
     */
    public static SkyLanternEntity clientCopy(SkyLanternEntity lantern, Level clientLevel) {
        CompoundTag tag = new CompoundTag();
        // Saving to a tag and loading it into the copy carries the saved state; the entity test
        // checks colour, fuel, lit flag, sway phase, spin rate and lit ticks.
        lantern.m_7380_(tag);
        SkyLanternEntity copy = ModEntities.SKY_LANTERN.get().m_20615_(clientLevel);
        copy.m_7378_(tag);
        // Position and motion are set after the tag is loaded, so they come from the live lantern,
        // and the client tests rely on this motion to see the copy move and tilt.
        copy.m_6034_(lantern.m_20185_(), lantern.m_20186_(), lantern.m_20189_());
        copy.m_20256_(lantern.m_20184_());
        // Adding the copy to clientLevel is what lets clientLevel.tick() advance it.
        clientLevel.m_7967_(copy);
        return copy;
    }

    /** What one frame drew: the texture, the packed light handed to the renderer, and the vertices. */
    public record Frame(ResourceLocation texture, int packedLight, List<Vector3f> vertices) {}

    /** Draws one frame of the lantern with the renderer its provider makes, as the game's dispatcher does. */
    @SuppressWarnings("unchecked")
    public static Frame draw(Loaded loaded, SkyLanternEntity lantern, PoseStack poseStack) {
        // The map holds providers of unknown type, hence the unchecked cast, and each call makes a
        // new renderer from the layer definitions collected in load.
        EntityRenderer<SkyLanternEntity> renderer = ((EntityRendererProvider<SkyLanternEntity>) loaded.renderers().renderers
                .get(ModEntities.SKY_LANTERN.get())).create(new EntityRendererProvider.Context(loaded.layers().layers));
        // The light comes from the renderer itself; the client test expects 15 << 4 | 15 << 20 for
        // a lit lantern and 15 << 20 for an unlit one.
        int packedLight = renderer.getPackedLightCoords(lantern);
        List<ResourceLocation> textures = new ArrayList<>();
        List<Vector3f> vertices = new ArrayList<>();
        // The buffer source records each render type's texture and returns a consumer that keeps
        // only vertex positions, dropping light and overlay; yaw and partial tick are both 0.
        renderer.m_7392_(lantern, 0.0F, 0.0F, poseStack, renderType -> {
            textures.add(renderType.texture());
            return (x, y, z, light, overlay) -> vertices.add(new Vector3f(x, y, z));
        }, packedLight);
        // Only the first texture requested is reported, so at least one render type must have been
        // asked for.
        return new Frame(textures.get(0), packedLight, vertices);
    }

    /** The player right-clicks the block with the stack in the main hand. */
    public static InteractionResult useOn(Player player, BlockPos clicked) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        // The stack is the live main-hand object, so a count change made by the item's m_6225_
        // shows up in the player's hand.
        return stack.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, stack, clicked));
    }

    /** The text of a translation key in en_us.json, or the key itself where there is none. */
    public static String translate(String key) throws IOException {
        // The language file is read again from the classpath on every call.
        try (InputStream in = Example.class.getResourceAsStream("/assets/skylanternsreborn/lang/en_us.json")) {
            // Pattern.quote keeps the dots in the key literal, and the value is the text up to the
            // next double quote; for example, "a.b" : "Text" gives Text.
            Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // With no entry the key itself comes back, which is how the tests tell a missing name:
            // they assert that the result differs from the key.
            return entry.find() ? entry.group(1) : key;
        }
    }

    private static SkyLanternEntity place(Player player, BlockPos clicked) {
        // The stack is fetched before the click because useOn shrinks this same object, so the
        // count printed afterwards is what remains.
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        InteractionResult result = useOn(player, clicked);
        List<?> entities = player.m_9236_().entities;
        // The lantern is taken to be the level's newest entity, which relies on the click having
        // just added one.
        SkyLanternEntity lantern = (SkyLanternEntity) entities.get(entities.size() - 1);
        System.out.printf("right-click on %s with the %s lantern item: %s; a %s lantern stands at (%.2f, %.2f, %.2f); %d left in hand%n",
                clicked, ((SkyLanternItem) stack.m_41720_()).getColor(), result, lantern.getColor(),
                lantern.m_20185_(), lantern.m_20186_(), lantern.m_20189_(), stack.m_41613_());
        return lantern;
    }
}
