/*
 * Keeps the mod's variables, saves them and mirrors them to clients. A capability provider
 * attaches one PlayerVariables to each Player that is not a FakePlayer and saves it through
 * writeNBT and readNBT. MapVariables is a SavedData found through get. Event handlers push player
 * values on login, respawn and dimension change, copy them across PlayerEvent.Clone, and push map
 * values on login. Both kinds travel as messages holding one CompoundTag and are applied inside
 * enqueueWork. A new field has to be added to its declaration and to every read, write, clone and
 * client copy list, or it silently resets.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;

import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.Capability;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.Direction;
import net.minecraft.client.Minecraft;

import java.util.function.Supplier;

/**
 * Per-player variables (a capability on every real player, synced to that player's client) and
 * per-world variables (MapVariables, saved with the overworld and synced to every client).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreracesModVariables {
	/**
	 * Registers both sync messages. Each entry gives the class, an encoder that writes the data as
	 * one CompoundTag, the decoding constructor and the handler.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(MapVariablesSyncMessage.class, MapVariablesSyncMessage::buffer, MapVariablesSyncMessage::new, MapVariablesSyncMessage::handler);
		CreracesMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Registers PlayerVariables as a capability type. PLAYER_VARIABLES_CAPABILITY below is the
	 * handle every lookup in this file uses.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * These handlers use the default event bus, unlike the outer class, which listens on the mod
	 * bus for setup and capability registration.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * Sends the joining player's stored values to their own client, only when m_5776_() on the
		 * entity's level is false. If the capability is absent, a new default PlayerVariables is
		 * sent, so the client receives all initial values.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				// The new player has none of the race's modifiers: the race is applied again, as at login.
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).RaceUpdate = true;
				// The sync follows the flag change, so the client's copy also carries RaceUpdate
				// as true.
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
			}
		}

		/**
		 * A dimension change only resends the values and leaves RaceUpdate as it was.
		 */
		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		// Every variable is carried over to the new player object, on death as well as on
		// returning from the End.
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The original player's capabilities must be revived before they can be read. Without
			// this call the lookup below would fall back to a fresh object, and the clone would
			// receive only initial values.
			event.getOriginal().reviveCaps();
			// Both lookups fall back to a detached new object if the capability is missing. The
			// copy still runs, but nothing it writes is kept.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// The copy goes field by field into the object the clone's provider already holds,
			// because that object cannot be swapped. A field left out here would return to its
			// initializer after the clone.
			clone.AD = original.AD;
			clone.AH = original.AH;
			clone.AP = original.AP;
			clone.ButtonPos = original.ButtonPos;
			clone.CR = original.CR;
			clone.Coins = original.Coins;
			clone.Energy = original.Energy;
			clone.Faction = original.Faction;
			clone.Grit = original.Grit;
			clone.HasChoosenRace = original.HasChoosenRace;
			clone.HasChoosenSubRace = original.HasChoosenSubRace;
			clone.HasPocket = original.HasPocket;
			clone.HumanCheck = original.HumanCheck;
			clone.IsRace = original.IsRace;
			clone.ItemStacks = original.ItemStacks;
			clone.Karma = original.Karma;
			clone.Mana = original.Mana;
			clone.PassiveCooldown = original.PassiveCooldown;
			clone.PassiveStacks = original.PassiveStacks;
			clone.PocketSize = original.PocketSize;
			clone.RaceAbilityKeep = original.RaceAbilityKeep;
			clone.RaceAbilityToggle = original.RaceAbilityToggle;
			clone.RaceRanking = original.RaceRanking;
			clone.RaceString = original.RaceString;
			clone.RaceUpdate = original.RaceUpdate;
			clone.Rage = original.Rage;
			clone.ResourceBar = original.ResourceBar;
			clone.ShowRaceOverlay = original.ShowRaceOverlay;
			clone.Size = original.Size;
			clone.SkillPoints = original.SkillPoints;
			clone.SkillSelect = original.SkillSelect;
			clone.Soul = original.Soul;
			clone.TempValue1 = original.TempValue1;
			clone.TempValue2 = original.TempValue2;
			clone.TempValue3 = original.TempValue3;
			clone.TempValue4 = original.TempValue4;
			clone.UltimateCooldown = original.UltimateCooldown;
			clone.UltimateCooldown2 = original.UltimateCooldown2;
			clone.UseHints = original.UseHints;
			clone.dx = original.dx;
			clone.dy = original.dy;
			clone.dz = original.dz;
			clone.gState = original.gState;
			clone.guideGiven = original.guideGiven;
			clone.progressionState = original.progressionState;
			clone.px = original.px;
			clone.py = original.py;
			clone.pz = original.pz;
			clone.raceStyle = original.raceStyle;
			clone.raceStyle2 = original.raceStyle2;
			clone.raceStyle3 = original.raceStyle3;
			clone.raceTeam = original.raceTeam;
			// After copying, the original's capabilities are invalidated again, undoing reviveCaps
			// on the old player object.
			event.getOriginal().invalidateCaps();
		}

		/**
		 * Sends the world-wide values to the joining player only. Later changes reach every client
		 * only when syncData is called.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				MapVariables mapdata = MapVariables.get(event.getEntity().m_9236_());
				if (mapdata != null)
					CreracesMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new MapVariablesSyncMessage(mapdata));
			}
		}
	}

	/**
	 * World-wide values held in one SavedData. Callers change the public fields directly and must
	 * then call syncData for the change to reach clients.
	 */
	public static class MapVariables extends SavedData {
		/**
		 * get stores and finds this data under this name, so renaming it would leave data saved
		 * under the old name unread.
		 */
		public static final String DATA_NAME = "creraces_mapvars";
		/**
		 * Initializers apply only to instances not filled by read. read overwrites every field, so
		 * a key missing from the tag gets the tag getter's default, not these values.
		 */
		public boolean AllowA1 = true;
		public boolean AllowA2 = true;
		public String RatKing = "";
		public double TotalPockets = 0;
		public boolean bypass = false;
		public String loader = "";
		public double ratdenX = 0;
		public double ratdenY = 0;
		public double ratdenZ = 0;
		public double runicCode = 0;

		/**
		 * Factory given to the storage lookup in get for data that already exists. It builds an
		 * instance with initial values and then fills it from the tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * The sync message also uses this to rebuild data on the client, so its keys must match
		 * those written by m_7176_.
		 */
		public void read(CompoundTag nbt) {
			AllowA1 = nbt.m_128471_("AllowA1");
			AllowA2 = nbt.m_128471_("AllowA2");
			RatKing = nbt.m_128461_("RatKing");
			TotalPockets = nbt.m_128459_("TotalPockets");
			bypass = nbt.m_128471_("bypass");
			loader = nbt.m_128461_("loader");
			ratdenX = nbt.m_128459_("ratdenX");
			ratdenY = nbt.m_128459_("ratdenY");
			ratdenZ = nbt.m_128459_("ratdenZ");
			runicCode = nbt.m_128459_("runicCode");
		}

		/**
		 * Writes each field under the key read uses. The message encoder also calls this, so the
		 * network form and the saved form are the same.
		 */
		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("AllowA1", AllowA1);
			nbt.m_128379_("AllowA2", AllowA2);
			nbt.m_128359_("RatKing", RatKing);
			nbt.m_128347_("TotalPockets", TotalPockets);
			nbt.m_128379_("bypass", bypass);
			nbt.m_128359_("loader", loader);
			nbt.m_128347_("ratdenX", ratdenX);
			nbt.m_128347_("ratdenY", ratdenY);
			nbt.m_128347_("ratdenZ", ratdenZ);
			nbt.m_128347_("runicCode", runicCode);
			return nbt;
		}

		/**
		 * First calls m_77762_ on this object. Then it broadcasts the whole object to all players,
		 * but only when given a Level whose m_5776_() is false; any other accessor skips the send.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				CreracesMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new MapVariablesSyncMessage(this));
		}

		/**
		 * Instance returned to callers of get that pass no ServerLevel. The map sync handler
		 * replaces this reference with each received copy, so a reference kept from before a sync
		 * goes stale.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * For any ServerLevel the data is read from the server's level for Level.f_46428_, not the
		 * level passed in, so every dimension shares one instance. m_164861_ receives load for
		 * existing data, the no-argument constructor for new data, and DATA_NAME. Every other
		 * accessor gets clientSide.
		 */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel _level) {
				return _level.m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * Carries a whole MapVariables. The decoding constructor always builds a new instance, so the
	 * receiver holds its own object rather than the sender's.
	 */
	public static class MapVariablesSyncMessage {
		private final MapVariables data;

		public MapVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new MapVariables();
			this.data.read(buffer.m_130260_());
		}

		public MapVariablesSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(MapVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		/**
		 * enqueueWork defers the swap to the main game thread. A message with any direction other
		 * than PLAY_TO_CLIENT changes nothing, yet is still marked handled.
		 */
		public static void handler(MapVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT)
					MapVariables.clientSide = message.data;
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Handle for every getCapability call in this file. It stands for the type registered in
	 * init(RegisterCapabilitiesEvent).
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Owns one PlayerVariables per player and saves it with the entity through serializeNBT and
	 * deserializeNBT. The class also subscribes itself to the attach event that creates it.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only a Player that is not a FakePlayer gets the capability. Lookups on any other
			// entity fall through to the orElse fallbacks used in this file.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("creraces", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Final and exposed through the LazyOptional, so every lookup for one player gets this
		 * same object. Updates must change its fields instead of replacing it, which is why the
		 * clone and client handlers copy field by field.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored, and any other capability type gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Per-player values, public and changed in place. After a server-side change, a caller must
	 * call syncPlayerVariables for the client copy to follow.
	 */
	public static class PlayerVariables {
		public double AD = 0;
		public double AH = 0;
		public double AP = 0;
		public boolean ButtonPos = false;
		public double CR = 0;
		public double Coins = 0;
		public double Energy = 0;
		public double Faction = 0;
		public double Grit = 0;
		public boolean HasChoosenRace = false;
		public boolean HasChoosenSubRace = false;
		public boolean HasPocket = false;
		public boolean HumanCheck = false;
		public double IsRace = 0;
		public double ItemStacks = 0;
		public double Karma = 0;
		public double Mana = 0;
		public double PassiveCooldown = 0;
		public double PassiveStacks = 0;
		public double PocketSize = 0;
		public double RaceAbilityKeep = 0;
		public double RaceAbilityToggle = 0;
		public double RaceRanking = 0;
		public String RaceString = "";
		/**
		 * The respawn handler sets this, and it is carried through clone, save and sync like every
		 * other field.
		 */
		public boolean RaceUpdate = false;
		public double Rage = 0;
		public double ResourceBar = 0;
		/**
		 * The only field here initialized to true; readNBT overwrites it like the rest.
		 */
		public boolean ShowRaceOverlay = true;
		public double Size = 0;
		public double SkillPoints = 0;
		public double SkillSelect = 0;
		public double Soul = 0;
		public double TempValue1 = 0;
		public double TempValue2 = 0;
		public double TempValue3 = 0;
		public double TempValue4 = 0;
		public double UltimateCooldown = 0;
		public double UltimateCooldown2 = 0;
		public boolean UseHints = false;
		public double dx = 0;
		public double dy = 0;
		public double dz = 0;
		public double gState = 0;
		public boolean guideGiven = false;
		public double progressionState = 0;
		public double px = 0;
		public double py = 0;
		public double pz = 0;
		public String raceStyle = "";
		public String raceStyle2 = "";
		public String raceStyle3 = "";
		public String raceTeam = "";

		/**
		 * Sends only when the entity is a ServerPlayer, and only to that player. Any other entity,
		 * including a client-side player, gets nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CreracesMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Builds a new CompoundTag with each field under its own name. The sync encoder reuses
		 * this, so saved and sent data share one layout.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("AD", AD);
			nbt.m_128347_("AH", AH);
			nbt.m_128347_("AP", AP);
			nbt.m_128379_("ButtonPos", ButtonPos);
			nbt.m_128347_("CR", CR);
			nbt.m_128347_("Coins", Coins);
			nbt.m_128347_("Energy", Energy);
			nbt.m_128347_("Faction", Faction);
			nbt.m_128347_("Grit", Grit);
			nbt.m_128379_("HasChoosenRace", HasChoosenRace);
			nbt.m_128379_("HasChoosenSubRace", HasChoosenSubRace);
			nbt.m_128379_("HasPocket", HasPocket);
			nbt.m_128379_("HumanCheck", HumanCheck);
			nbt.m_128347_("IsRace", IsRace);
			nbt.m_128347_("ItemStacks", ItemStacks);
			nbt.m_128347_("Karma", Karma);
			nbt.m_128347_("Mana", Mana);
			nbt.m_128347_("PassiveCooldown", PassiveCooldown);
			nbt.m_128347_("PassiveStacks", PassiveStacks);
			nbt.m_128347_("PocketSize", PocketSize);
			nbt.m_128347_("RaceAbilityKeep", RaceAbilityKeep);
			nbt.m_128347_("RaceAbilityToggle", RaceAbilityToggle);
			nbt.m_128347_("RaceRanking", RaceRanking);
			nbt.m_128359_("RaceString", RaceString);
			nbt.m_128379_("RaceUpdate", RaceUpdate);
			nbt.m_128347_("Rage", Rage);
			nbt.m_128347_("ResourceBar", ResourceBar);
			nbt.m_128379_("ShowRaceOverlay", ShowRaceOverlay);
			nbt.m_128347_("Size", Size);
			nbt.m_128347_("SkillPoints", SkillPoints);
			nbt.m_128347_("SkillSelect", SkillSelect);
			nbt.m_128347_("Soul", Soul);
			nbt.m_128347_("TempValue1", TempValue1);
			nbt.m_128347_("TempValue2", TempValue2);
			nbt.m_128347_("TempValue3", TempValue3);
			nbt.m_128347_("TempValue4", TempValue4);
			nbt.m_128347_("UltimateCooldown", UltimateCooldown);
			nbt.m_128347_("UltimateCooldown2", UltimateCooldown2);
			nbt.m_128379_("UseHints", UseHints);
			nbt.m_128347_("dx", dx);
			nbt.m_128347_("dy", dy);
			nbt.m_128347_("dz", dz);
			nbt.m_128347_("gState", gState);
			nbt.m_128379_("guideGiven", guideGiven);
			nbt.m_128347_("progressionState", progressionState);
			nbt.m_128347_("px", px);
			nbt.m_128347_("py", py);
			nbt.m_128347_("pz", pz);
			nbt.m_128359_("raceStyle", raceStyle);
			nbt.m_128359_("raceStyle2", raceStyle2);
			nbt.m_128359_("raceStyle3", raceStyle3);
			nbt.m_128359_("raceTeam", raceTeam);
			return nbt;
		}

		/**
		 * Casts its argument to CompoundTag, so it expects the shape writeNBT produces. Every
		 * field is overwritten, and a key missing from the tag yields the getter's default rather
		 * than the field initializer.
		 */
		public void readNBT(Tag Tag) {
			CompoundTag nbt = (CompoundTag) Tag;
			AD = nbt.m_128459_("AD");
			AH = nbt.m_128459_("AH");
			AP = nbt.m_128459_("AP");
			ButtonPos = nbt.m_128471_("ButtonPos");
			CR = nbt.m_128459_("CR");
			Coins = nbt.m_128459_("Coins");
			Energy = nbt.m_128459_("Energy");
			Faction = nbt.m_128459_("Faction");
			Grit = nbt.m_128459_("Grit");
			HasChoosenRace = nbt.m_128471_("HasChoosenRace");
			HasChoosenSubRace = nbt.m_128471_("HasChoosenSubRace");
			HasPocket = nbt.m_128471_("HasPocket");
			HumanCheck = nbt.m_128471_("HumanCheck");
			IsRace = nbt.m_128459_("IsRace");
			ItemStacks = nbt.m_128459_("ItemStacks");
			Karma = nbt.m_128459_("Karma");
			Mana = nbt.m_128459_("Mana");
			PassiveCooldown = nbt.m_128459_("PassiveCooldown");
			PassiveStacks = nbt.m_128459_("PassiveStacks");
			PocketSize = nbt.m_128459_("PocketSize");
			RaceAbilityKeep = nbt.m_128459_("RaceAbilityKeep");
			RaceAbilityToggle = nbt.m_128459_("RaceAbilityToggle");
			RaceRanking = nbt.m_128459_("RaceRanking");
			RaceString = nbt.m_128461_("RaceString");
			RaceUpdate = nbt.m_128471_("RaceUpdate");
			Rage = nbt.m_128459_("Rage");
			ResourceBar = nbt.m_128459_("ResourceBar");
			ShowRaceOverlay = nbt.m_128471_("ShowRaceOverlay");
			Size = nbt.m_128459_("Size");
			SkillPoints = nbt.m_128459_("SkillPoints");
			SkillSelect = nbt.m_128459_("SkillSelect");
			Soul = nbt.m_128459_("Soul");
			TempValue1 = nbt.m_128459_("TempValue1");
			TempValue2 = nbt.m_128459_("TempValue2");
			TempValue3 = nbt.m_128459_("TempValue3");
			TempValue4 = nbt.m_128459_("TempValue4");
			UltimateCooldown = nbt.m_128459_("UltimateCooldown");
			UltimateCooldown2 = nbt.m_128459_("UltimateCooldown2");
			UseHints = nbt.m_128471_("UseHints");
			dx = nbt.m_128459_("dx");
			dy = nbt.m_128459_("dy");
			dz = nbt.m_128459_("dz");
			gState = nbt.m_128459_("gState");
			guideGiven = nbt.m_128471_("guideGiven");
			progressionState = nbt.m_128459_("progressionState");
			px = nbt.m_128459_("px");
			py = nbt.m_128459_("py");
			pz = nbt.m_128459_("pz");
			raceStyle = nbt.m_128461_("raceStyle");
			raceStyle2 = nbt.m_128461_("raceStyle2");
			raceStyle3 = nbt.m_128461_("raceStyle3");
			raceTeam = nbt.m_128461_("raceTeam");
		}
	}

	/**
	 * Carries one player's values to that player's client as the CompoundTag writeNBT builds.
	 */
	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Decodes into a new PlayerVariables filled from the tag in the buffer.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The cast holds because writeNBT always returns the CompoundTag it builds.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		// Runs on the client: copies every value into the local player's own copy.
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
					// If the local player lacks the capability, the values go into a new object
					// that nothing keeps. Otherwise they land in the provider's single instance.
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.AD = message.data.AD;
					variables.AH = message.data.AH;
					variables.AP = message.data.AP;
					variables.ButtonPos = message.data.ButtonPos;
					variables.CR = message.data.CR;
					variables.Coins = message.data.Coins;
					variables.Energy = message.data.Energy;
					variables.Faction = message.data.Faction;
					variables.Grit = message.data.Grit;
					variables.HasChoosenRace = message.data.HasChoosenRace;
					variables.HasChoosenSubRace = message.data.HasChoosenSubRace;
					variables.HasPocket = message.data.HasPocket;
					variables.HumanCheck = message.data.HumanCheck;
					variables.IsRace = message.data.IsRace;
					variables.ItemStacks = message.data.ItemStacks;
					variables.Karma = message.data.Karma;
					variables.Mana = message.data.Mana;
					variables.PassiveCooldown = message.data.PassiveCooldown;
					variables.PassiveStacks = message.data.PassiveStacks;
					variables.PocketSize = message.data.PocketSize;
					variables.RaceAbilityKeep = message.data.RaceAbilityKeep;
					variables.RaceAbilityToggle = message.data.RaceAbilityToggle;
					variables.RaceRanking = message.data.RaceRanking;
					variables.RaceString = message.data.RaceString;
					variables.RaceUpdate = message.data.RaceUpdate;
					variables.Rage = message.data.Rage;
					variables.ResourceBar = message.data.ResourceBar;
					variables.ShowRaceOverlay = message.data.ShowRaceOverlay;
					variables.Size = message.data.Size;
					variables.SkillPoints = message.data.SkillPoints;
					variables.SkillSelect = message.data.SkillSelect;
					variables.Soul = message.data.Soul;
					variables.TempValue1 = message.data.TempValue1;
					variables.TempValue2 = message.data.TempValue2;
					variables.TempValue3 = message.data.TempValue3;
					variables.TempValue4 = message.data.TempValue4;
					variables.UltimateCooldown = message.data.UltimateCooldown;
					variables.UltimateCooldown2 = message.data.UltimateCooldown2;
					variables.UseHints = message.data.UseHints;
					variables.dx = message.data.dx;
					variables.dy = message.data.dy;
					variables.dz = message.data.dz;
					variables.gState = message.data.gState;
					variables.guideGiven = message.data.guideGiven;
					variables.progressionState = message.data.progressionState;
					variables.px = message.data.px;
					variables.py = message.data.py;
					variables.pz = message.data.pz;
					variables.raceStyle = message.data.raceStyle;
					variables.raceStyle2 = message.data.raceStyle2;
					variables.raceStyle3 = message.data.raceStyle3;
					variables.raceTeam = message.data.raceTeam;
				}
			});
			// The packet is marked handled at once, before the queued work has run.
			context.setPacketHandled(true);
		}
	}
}
