// Stand-in for the Bukkit API (not served by any registry reached here): only what StickyNotes calls.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), GREEN('a'), GOLD('6'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The colour code that prefixes a chat message. */
	public String toString() {
		return "\u00a7" + code;
	}
}
