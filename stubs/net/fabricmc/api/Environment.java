// Stand-in for Fabric Loader's net.fabricmc.api.Environment (plain host for this mod's build and tests).
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
