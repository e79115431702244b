// Stand-in for Blaze3D's GlStateManager.
package com.mojang.blaze3d.platform;

public class GlStateManager {
}
