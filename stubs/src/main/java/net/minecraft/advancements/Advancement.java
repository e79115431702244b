// Stand-in for the game's Advancement: its criteria names, and the requirements (groups of criteria, one of each group needed).
package net.minecraft.advancements;

import java.util.List;

public class Advancement {
	/**
	 * Criteria are plain names here; the game maps each name to a criterion object.
	 */
	private final List<String> criteria;
	private final List<List<String>> requirements;

	public Advancement(List<String> criteria, List<List<String>> requirements) {
		this.criteria = List.copyOf(criteria);
		this.requirements = List.copyOf(requirements);
	}

	public List<String> getCriteria() {
		return criteria;
	}

	public List<List<String>> getRequirements() {
		return requirements;
	}
}
