/*
 * Mutable statics read by PhotoConfig.create; a later change only affects configs created after
 * it.
 */
package com.mivorio.dev706873.app765639;

/**
 * The largest bitmap a hardware canvas draws, as MaxTextureSizeLinearLayout records it. Until then
 * 2048, which every device with hardware drawing supports.
 */
final class TextureLimits {
    static int maxWidth = 2048;
    static int maxHeight = 2048;

    private TextureLimits() {
    }
}
