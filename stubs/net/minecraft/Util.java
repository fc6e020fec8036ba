// Stand-in for Minecraft's Util: the game's clock in milliseconds, from a time source the host may replace.
package net.minecraft;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier timeSource = () -> System.nanoTime() / 1_000_000L;

    public static long m_137550_() {
        return timeSource.getAsLong();
    }
}
