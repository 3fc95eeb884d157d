// 替身：Fabric Loader 的 EnvType。
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
