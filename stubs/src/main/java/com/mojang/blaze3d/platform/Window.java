// Stand-in for Blaze3D's game window: a fixed GUI-scaled size, as on a 1920x1080 screen at scale 4.
package com.mojang.blaze3d.platform;

public class Window {
	public int m_85445_() {
		return 480;
	}

	public int m_85446_() {
		return 270;
	}
}
