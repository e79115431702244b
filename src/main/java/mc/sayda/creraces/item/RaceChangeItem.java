package mc.sayda.creraces.item;

// A change of race is a reset, after which the race menu opens for the new choice.
public class RaceChangeItem extends RaceResetItem {
}
