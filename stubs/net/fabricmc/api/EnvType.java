// Stand-in for Fabric Loader's net.fabricmc.api.EnvType (plain host for this mod's build and tests).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
