// Stand-in for the Minecraft 1.21.1 client main class with the NeoForge loader: loads the mod, runs a small world, takes typed commands.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import dev.protomanly.pmweather.PMWeather;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.WeatherHandler;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public final Path gameDir;
    public final IEventBus modBus = BusBuilder.builder().build();
    public ModContainer container;
    public Object mod;
    public final LayeredDraw gui = new LayeredDraw();
    public final List<ItemStack> tabItems = new ArrayList<>();
    public Minecraft mc;
    public ServerLevel server;
    public ClientLevel client;
    public LocalPlayer player;
    public WeatherHandler weather;

    private Main(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static void main(String[] args) throws Exception {
        Main host = start(Path.of(System.getProperty("lwm.gameDir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            System.out.print(host.run(line));
            System.out.flush();
        }
    }

    /** Loads the mod as NeoForge does and makes the world with one player. */
    public static Main start(Path gameDir) throws Exception {
        Main host = new Main(gameDir);
        Files.createDirectories(gameDir);
        host.loadMod();
        host.makeWorld();
        return host;
    }

    private void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("META-INF/neoforge.mods.toml not found");
        Config modsToml = new TomlParser().parse(toml);
        List<Config> mods = modsToml.get("mods");
        String modId = mods.get(0).get("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace(".class", "");
                if (!name.startsWith("net.minecraft.") && !name.startsWith("net.neoforged.") && !name.startsWith("com.mojang.")
                        && !name.startsWith("dev.protomanly.") && !name.startsWith("journeymap.")) {
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        // vanilla and PMWeather content first, as the game has it before mods load
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        PMWeather.registerContent();

        container = new ModContainer(modId, modBus);
        for (Class<?> c : classes) {
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) mod = construct(c);
        }
        if (mod == null) throw new IllegalStateException("no @Mod(\"" + modId + "\") class");
        for (Class<?> c : classes) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s == null || !s.modid().equals(modId)) continue;
            if (s.value().length > 0 && !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry.key(), registry));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterGuiLayersEvent(gui));
        modBus.post(new RegisterMenuScreensEvent());
        mc = new Minecraft(gameDir.toFile());
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tabItems.addAll(tab.getDisplayItems());
    }

    private Object construct(Class<?> c) throws Exception {
        for (Constructor<?> k : c.getConstructors()) {
            Object[] args = new Object[k.getParameterCount()];
            boolean ok = true;
            for (int i = 0; i < args.length; i++) {
                Class<?> t = k.getParameterTypes()[i];
                if (t == IEventBus.class) args[i] = modBus;
                else if (t == ModContainer.class) args[i] = container;
                else if (t == Dist.class) args[i] = Dist.CLIENT;
                else ok = false;
            }
            if (ok) return k.newInstance(args);
        }
        throw new IllegalStateException("no usable constructor in " + c);
    }

    private void makeWorld() {
        server = new ServerLevel();
        client = new ClientLevel(server);
        player = new LocalPlayer(server);
        player.setPos(0.5, 64, 0.5);
        server.addPlayer(player);
        mc.level = client;
        mc.player = player;
        mc.gameMode = new MultiPlayerGameMode(player);
        weather = new WeatherHandler(server);
        GameBusEvents.MANAGERS.put(Level.OVERWORLD, weather);
    }

    /** Runs one typed command and returns what the game would show. */
    public String run(String line) {
        StringWriter out = new StringWriter();
        PrintWriter o = new PrintWriter(out);
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> give(o, a);
                case "inv" -> inv(o);
                case "setblock" -> setblock(o, a);
                case "block" -> block(o, pos(a, 1));
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                default -> o.println("Unknown command: " + a[0]);
            }
        } catch (Throwable t) {
            o.println("Error: " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("org.r.lwm")) { o.println("    at " + e); break; }
            }
        }
        messages(o);
        o.flush();
        return out.toString();
    }

    private void messages(PrintWriter o) {
        for (String m : player.shownMessages) o.println("[message] " + m);
        player.shownMessages.clear();
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private void give(PrintWriter o, String[] a) {
        ResourceLocation id = ResourceLocation.parse(a[1]);
        if (!BuiltInRegistries.ITEM.containsKey(id)) { o.println("Unknown item: " + id); return; }
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), a.length > 2 ? Integer.parseInt(a[2]) : 1);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!held.isEmpty()) player.getInventory().add(held);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        o.println("Gave " + stack.getCount() + " " + id);
    }

    private void inv(PrintWriter o) {
        var inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.isEmpty()) continue;
            o.println("slot " + i + (i == inv.selected ? " (hand)" : "") + ": " + s.getCount() + " "
                    + BuiltInRegistries.ITEM.getKey(s.getItem()) + " " + s.getComponents());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setblock(PrintWriter o, String[] a) {
        BlockPos p = pos(a, 1);
        ResourceLocation id = ResourceLocation.parse(a[4]);
        if (!BuiltInRegistries.BLOCK.containsKey(id)) { o.println("Unknown block: " + id); return; }
        BlockState state = BuiltInRegistries.BLOCK.get(id).defaultBlockState();
        for (int i = 5; i < a.length; i++) {
            String[] kv = a[i].split("=", 2);
            Property prop = state.getBlock().getStateDefinition().getProperty(kv[0]);
            Object v = prop == null ? null : prop.getValue(kv[1]).orElse(null);
            if (v == null) { o.println("Bad property: " + a[i]); return; }
            state = state.setValue(prop, (Comparable) v);
        }
        server.setBlock(p, state, 3);
        o.println("Set " + p.toShortString() + " to " + state);
    }

    private void block(PrintWriter o, BlockPos p) {
        o.println(p.toShortString() + ": " + server.getBlockState(p));
        BlockEntity be = server.getBlockEntity(p);
        if (be != null) o.println("  block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType()) + " "
                + be.saveWithoutMetadata(server.registryAccess()));
    }

    /** One game tick: level tick events, block entity tickers, random ticks, client tick, the open screen. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(server));
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(client));
            server.tickBlockEntities();
            server.tickRandom();
            server.advanceTime();
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(server));
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(client));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            if (mc.screen != null) mc.screen.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }
}
