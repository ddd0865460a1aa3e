// Stand-in for Fabric Loader's launch, done for real as a -javaagent: it reads each mod's
// fabric.mod.json on the class path, starts Mixin with the mods' mixin configs and runs the Mixin
// transformer on each class the application class loader defines.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class LoaderAgent implements ClassFileTransformer {
    private static final List<String> CLIENT_ENTRYPOINTS = new ArrayList<>();
    /** Set by the Mixin service when Mixin offers its transformer factory. */
    static IMixinTransformer transformer;

    /** Classes that Mixin loads while it transforms another class are left as they are. */
    private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        Enumeration<URL> mods = ClassLoader.getSystemResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("client")) {
                    for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                        CLIENT_ENTRYPOINTS.add(entrypoint.getAsString());
                    }
                }
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        }

        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new LoaderAgent());
    }

    /**
     * Runs each mod's client entrypoint; the stand-in Minecraft calls it while the game starts.
     */
    public static void initializeClients() {
        for (String entrypoint : CLIENT_ENTRYPOINTS) {
            try {
                ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot start entrypoint " + entrypoint, exception);
            }
        }
    }

    /**
     * A mixin that fails to apply stops the game, as it does under the loader, since the JVM would
     * otherwise load the class untransformed.
     */
    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader != ClassLoader.getSystemClassLoader() || transforming.get()) {
            return null;
        }

        transforming.set(true);
        try {
            String name = className.replace('/', '.');
            return transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            transforming.set(false);
        }
    }
}
