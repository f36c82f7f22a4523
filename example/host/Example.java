package host;

import com.xl.skylantern.SkyLanternsReborn;
import com.xl.skylantern.client.SkyLanternsRebornClient;
import com.xl.skylantern.common.entities.SkyLanternEntity;
import com.xl.skylantern.common.items.SkyLanternItem;
import com.xl.skylantern.init.ModItems;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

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
        Loaded loaded = load();
        System.out.println("mod " + SkyLanternsReborn.class.getAnnotation(Mod.class).value() + " loaded");
        System.out.println("items: " + ForgeRegistries.ITEMS.getKeys());
        System.out.println("entity types: " + ForgeRegistries.ENTITY_TYPES.getKeys());
        System.out.println("client: " + loaded.renderers().renderers.size() + " renderer, layers "
                + loaded.layers().layers.keySet());

        ServerLevel level = new ServerLevel();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.m_46597_(new BlockPos(x, 63, z), BlockState.STONE);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SKY_LANTERN_ORANGE.get(), 3));
        SkyLanternEntity orange = place(player, new BlockPos(0, 63, 0));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SKY_LANTERN_PINK.get(), 2));
        SkyLanternEntity pink = place(player, new BlockPos(3, 63, 0));

        List<Component> tooltip = new ArrayList<>();
        ModItems.SKY_LANTERN_ORANGE.get().m_7373_(new ItemStack(ModItems.SKY_LANTERN_ORANGE.get()), level, tooltip, TooltipFlag.NORMAL);
        MutableComponent hint = (MutableComponent) tooltip.get(0);
        System.out.println("tooltip (" + hint.style + "): " + translate(hint.key));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
        InteractionResult lit = orange.m_6096_(player, InteractionHand.MAIN_HAND);
        System.out.printf("flint and steel on the orange lantern: %s; lit %s, %d sounds, %d particles sent, flint damage %d%n",
                lit, orange.isLit(), level.sounds.size(), level.particles.size(), player.m_21120_(InteractionHand.MAIN_HAND).m_41773_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        pink.m_6096_(player, InteractionHand.MAIN_HAND);
        ItemStack picked = player.m_150109_().items.get(0);
        System.out.printf("empty hand on the pink lantern: removed %s; inventory holds %d %s lantern%n",
                pink.m_213877_(), picked.m_41613_(), ((SkyLanternItem) picked.m_41720_()).getColor());

        int ticks = 0;
        while (!orange.m_213877_()) {
            level.tick();
            if (++ticks % 600 == 0) {
                System.out.printf("%4d s: height %6.2f, drift %6.2f blocks, fuel %d%n", ticks / 20, orange.m_20186_(),
                        Math.hypot(orange.m_20185_() - 0.5, orange.m_20189_() - 0.5), orange.getFuel());
            }
        }
        System.out.printf("flight ended after %d s at height %.2f, %s, fuel %d%n", ticks / 20, orange.m_20186_(),
                orange.m_20096_() ? "landed and put out" : "removed in the air when its descent time ran out", orange.getFuel());
    }

    /**
     * Loads the mod as Forge does: a mod bus in the loading context, the @Mod class constructed, the
     * client subscriber registered by its annotation, then the registry and client events posted.
     */
    public static Loaded load() {
        IEventBus modBus = new IEventBus();
        new FMLJavaModLoadingContext(modBus);
        new SkyLanternsReborn();
        Mod.EventBusSubscriber subscriber = SkyLanternsRebornClient.class.getAnnotation(Mod.EventBusSubscriber.class);
        if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT) && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD) {
            modBus.register(SkyLanternsRebornClient.class);
        }
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        Loaded loaded = new Loaded(new EntityRenderersEvent.RegisterRenderers(), new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(loaded.layers());
        modBus.post(loaded.renderers());
        return loaded;
    }

    /** The player right-clicks the block with the stack in the main hand. */
    public static InteractionResult useOn(Player player, BlockPos clicked) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        return stack.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, stack, clicked));
    }

    /** The text of a translation key in en_us.json, or the key itself where there is none. */
    public static String translate(String key) throws IOException {
        try (InputStream in = Example.class.getResourceAsStream("/assets/skylanternsreborn/lang/en_us.json")) {
            Matcher entry = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return entry.find() ? entry.group(1) : key;
        }
    }

    private static SkyLanternEntity place(Player player, BlockPos clicked) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        InteractionResult result = useOn(player, clicked);
        List<?> entities = player.m_9236_().entities;
        SkyLanternEntity lantern = (SkyLanternEntity) entities.get(entities.size() - 1);
        System.out.printf("right-click on %s with a %s lantern: %s; a %s lantern stands at (%.2f, %.2f, %.2f); %d left in hand%n",
                clicked, ((SkyLanternItem) stack.m_41720_()).getColor(), result, lantern.getColor(),
                lantern.m_20185_(), lantern.m_20186_(), lantern.m_20189_(), stack.m_41613_());
        return lantern;
    }
}
