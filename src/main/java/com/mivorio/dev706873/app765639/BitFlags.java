/*
 * Tests bit 3 (value 8); for example, 12 gives true and 7 gives false.
 */
package com.mivorio.dev706873.app765639;

/**
 * Bit flag checks.
 */
public final class BitFlags {

	public static boolean hasFlag8(int flags) { return (flags & (1 << 3)) != 0; }
}
