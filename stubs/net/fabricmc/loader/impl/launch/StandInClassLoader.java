// Stand-in for Fabric Loader's transforming class loader.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "org.objectweb.asm.",
        "org.spongepowered.asm.", "org.spongepowered.include.", "org.junit.", "junit.", "org.opentest4j.",
        "org.apiguardian.", "org.apache.maven.", "org.slf4j.", "com.google.gson.", "org.apache.commons.",
        "org.jspecify.", "net.fabricmc.loader.impl.launch."};
    private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    StandInClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("stand-in", parent);
        this.transformer = transformer;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith(SYNTHETIC)) {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = define(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = StandInMixinService.classBytes(name);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null && !name.startsWith(SYNTHETIC)) {
            throw new ClassNotFoundException(name);
        }
        bytes = transformer.transformClassBytes(name, name, bytes);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        // With no ProtectionDomain given, each class gets a default domain whose code source is
        // null. Fabric Loader defines each class with the code source it was read from.
        return defineClass(name, bytes, 0, bytes.length);
    }
}
