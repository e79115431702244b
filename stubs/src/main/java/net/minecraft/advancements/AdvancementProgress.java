// Stand-in for the game's AdvancementProgress: which criteria of one advancement a player has obtained.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
	private final Map<String, Boolean> obtained = new LinkedHashMap<>();
	private final List<List<String>> requirements;

	public AdvancementProgress(Advancement advancement) {
		for (String criterion : advancement.getCriteria())
			obtained.put(criterion, false);
		this.requirements = advancement.getRequirements();
	}

	// isDone: every requirement group has an obtained criterion (never true without requirements)
	public boolean m_8193_() {
		if (requirements.isEmpty())
			return false;
		for (List<String> group : requirements) {
			boolean met = false;
			for (String criterion : group)
				met |= obtained.getOrDefault(criterion, false);
			if (!met)
				return false;
		}
		return true;
	}

	// getRemainingCriteria: a fresh list of the criteria not obtained yet
	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>();
		obtained.forEach((criterion, done) -> {
			if (!done)
				remaining.add(criterion);
		});
		return remaining;
	}

	/** Marks a criterion obtained; false when it is unknown or already obtained. */
	public boolean grantProgress(String criterion) {
		if (!Boolean.FALSE.equals(obtained.get(criterion)))
			return false;
		// Only a flag is kept; the game's progress also records when it was obtained.
		obtained.put(criterion, true);
		return true;
	}
}
