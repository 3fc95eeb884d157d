// 替身：Fabric Loader，用真正的 Mixin 织入模组。
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.*;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import net.minecraft.class_332;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class StandInLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader LOADER = StandInLoader.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static boolean loaded;

    // 按 fabric.mod.json 织入 InGameHud，只做一次。
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Reader mod = new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"));
        // Each mixins entry is read as a plain string; Fabric Loader also accepts objects with a
        // config and an environment, which would throw here.
        for (JsonElement config : new JsonParser().parse(mod).getAsJsonObject().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Only class_329 is woven and defined straight into its package; Fabric Loader transforms
        // each class as its class loader loads it.
        byte[] bytes = LOADER.getResourceAsStream("net/minecraft/class_329.class").readAllBytes();
        bytes = ((StandInLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer()
                .transformClassBytes("net.minecraft.class_329", "net.minecraft.class_329", bytes);
        MethodHandles.privateLookupIn(class_332.class, MethodHandles.lookup()).defineClass(bytes);
    }

    public String getName() { return "StandInLoader"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean run) throws IOException { return getClassNode(name, run, 0); }

    public ClassNode getClassNode(String name, boolean run, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }

    private record Key(String name) implements IPropertyKey {
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T value) { return (T) PROPERTIES.getOrDefault(key, value); }
    public String getPropertyString(IPropertyKey key, String value) { return getProperty(key, value); }
}
