// Stand-in for Blaze3D's RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
