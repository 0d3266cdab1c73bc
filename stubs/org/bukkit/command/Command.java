// Stand-in for the Bukkit API (not served by any registry reached here): only what StickyNotes calls.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
