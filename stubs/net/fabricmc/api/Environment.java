// 替身：Fabric Loader 的 @Environment 注解。
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
