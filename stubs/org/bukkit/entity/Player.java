// Stand-in for the Bukkit API (not served by any registry reached here): only what StickyNotes calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
