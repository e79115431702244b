// Stand-in for Forge's FakePlayer: a server player with no client behind it (gets no player capabilities).
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public class FakePlayer extends ServerPlayer {
	public FakePlayer(ServerLevel level, GameProfile profile) {
		super(level.m_7654_(), level, profile);
	}

	// nothing is shown to a fake player, it takes no damage and does not tick
	@Override
	public void m_213846_(Component message) {
	}

	@Override
	public void m_5661_(Component message, boolean onActionBar) {
	}

	@Override
	protected boolean isInvulnerableTo(DamageSource source) {
		return true;
	}

	@Override
	public void m_8119_() {
	}
}
