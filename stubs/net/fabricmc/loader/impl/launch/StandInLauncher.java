// Stand-in for Fabric Loader's launcher: the start of this mod.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger("StandInLoader");
    private static ClassLoader loader;

    private StandInLauncher() {
    }

    public static void main(String[] args) {
        launch();
    }

    /** Starts once: applies the mods' mixins and calls their entrypoints; returns the transforming loader. */
    public static synchronized ClassLoader launch() {
        if (loader == null) {
            try {
                loader = start();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Stand-in start failed", e.getCause());
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Stand-in start failed", e);
            }
        }
        return loader;
    }

    @SuppressWarnings("unchecked")
    private static ClassLoader start() throws ReflectiveOperationException, IOException {
        ClassLoader parent = StandInLauncher.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        // Every fabric.mod.json on the classpath is loaded with no dependency, version or
        // environment check. Fabric Loader resolves declared dependencies before it starts any
        // mod.
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(in).getAsJsonObject());
            }
        }

        MixinBootstrap.init();
        // The side is always CLIENT here, while Fabric Loader sets it from whether the game runs
        // as client or server.
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        for (JsonObject mod : mods) {
            for (String config : strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
            }
        }
        Set<Config> configs = Set.copyOf(Mixins.getConfigs());
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterPhase(Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        StandInClassLoader child = new StandInClassLoader(parent, transformer);
        StandInMixinService.loader = child;

        Class<?> loaderImpl = Class.forName("net.fabricmc.loader.impl.FabricLoaderImpl", true, child);
        Set<String> ids = (Set<String>) loaderImpl.getField("mods").get(loaderImpl.getField("INSTANCE").get(null));
        for (JsonObject mod : mods) {
            ids.add(mod.get("id").getAsString());
        }
        LOGGER.info("Mods: {}", ids);
        Class.forName("net.minecraft.server.Bootstrap", true, child).getMethod("bootStrap").invoke(null);

        Method onInitialize = child.loadClass("net.fabricmc.api.ModInitializer").getMethod("onInitialize");
        Method onInitializeClient = child.loadClass("net.fabricmc.api.ClientModInitializer").getMethod("onInitializeClient");
        Method registerJei = Class.forName("mezz.jei.library.StandInJeiRuntime", true, child).getMethod("register", Object.class);
        for (String key : List.of("main", "client", "jei_mod_plugin")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (String name : entrypoints == null ? List.<String>of() : strings(entrypoints, key)) {
                    // An entrypoint must name a class with a no-argument constructor. Fabric's
                    // default adapter also takes Class::method and Class::field references.
                    Object entrypoint = Class.forName(name, true, child).getDeclaredConstructor().newInstance();
                    switch (key) {
                        case "main" -> onInitialize.invoke(entrypoint);
                        case "client" -> onInitializeClient.invoke(entrypoint);
                        default -> registerJei.invoke(null, entrypoint);
                    }
                    LOGGER.info("Entrypoint {} called: {}", key, name);
                }
            }
        }

        // Loads every target not yet loaded, so each mixin is applied (or fails) now.
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
        for (Config config : configs) {
            Set<String> targets = config.getConfig().getTargets();
            long applied = targets.stream().filter(t -> child.isLoaded(t.replace('/', '.'))).count();
            LOGGER.info("Mixin config {} applied: {}/{} target classes loaded", config.getName(), applied, targets.size());
        }

        Class<?> registry = child.loadClass("net.minecraft.core.Registry");
        Method keySet = registry.getMethod("keySet");
        Method getKey = registry.getMethod("getKey", Object.class);
        Method namespace = child.loadClass("net.minecraft.resources.Identifier").getMethod("getNamespace");
        Object root = Class.forName("net.minecraft.core.registries.BuiltInRegistries", true, child).getField("REGISTRY").get(null);
        for (Object entry : (Iterable<?>) root) {
            int count = 0;
            for (Object id : (Set<?>) keySet.invoke(entry)) {
                Object ns = namespace.invoke(id);
                count += !"minecraft".equals(ns) && ids.contains(ns) ? 1 : 0;
            }
            LOGGER.info("Registry {}: {} entries added by mods", getKey.invoke(root, entry), count);
        }
        return child;
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> values = new ArrayList<>();
        JsonElement element = object.get(key);
        if (element != null) {
            // Each value must be a JSON string, because getAsString throws on an object. Fabric
            // also takes mixins entries as objects with config and environment keys, and
            // entrypoints as objects with an adapter and a value.
            for (JsonElement value : element.isJsonArray() ? element.getAsJsonArray() : List.of(element)) {
                values.add(value.getAsString());
            }
        }
        return values;
    }
}
