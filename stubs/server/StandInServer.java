// Stand-in for the Minecraft server, which is not rebuilt here: it does the host's part for one plugin and no more.
// It loads the plugin that plugin.yml names, enables it, hands each typed command to it and disables it at the end.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	final Map<String, Map<String, Object>> commands;
	final Set<String> defaultPermissions = new HashSet<String>();
	final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public StandInServer() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
			// Only default true grants a permission here. Bukkit also accepts op and not op, and
			// its console, being op, would hold op-default ones.
			if (Boolean.TRUE.equals(permission.get("default"))) {
				defaultPermissions.add(name);
			}
		});
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** "<player> /<command> <args…>" is typed by that player; "/<command> <args…>" at the console. */
	public Sender type(String line) {
		String[] words = line.trim().split(" +", 2);
		if (words[0].startsWith("/")) {
			return type(new Sender("CONSOLE", defaultPermissions), line);
		}
		return type(new PlayerSender(words[0], defaultPermissions), words.length > 1 ? words[1] : "");
	}

	public Sender type(Sender sender, String typed) {
		String[] words = typed.trim().split(" +");
		String label = words[0].replaceFirst("^/", "");
		String name = label.toLowerCase();
		Map<String, Object> command = commands.get(name);
		if (command == null) {
			sender.sendMessage("Unknown command. Type <player> /<command> <args> or /<command> <args>");
		}
		else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))) {
			// Sent as written, whereas Bukkit replaces <command> in the usage with the label.
			sender.sendMessage((String) command.get("usage"));
		}
		return sender;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		System.out.println("Enabled " + server.plugin.getClass().getName() + ". Type <player> /sticky <args> or /sticky <args>");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				server.type(line);
			}
		}
		server.plugin.onDisable();
	}

	/** The console, or with PlayerSender a player: prints each message it gets, led by its name, without colour codes. */
	public static class Sender implements CommandSender {
		private final String name;
		private final Set<String> permissions;
		public final List<String> messages = new ArrayList<String>();

		public Sender(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public void sendMessage(String message) {
			String shown = message.replaceAll("\u00a7.", "");
			messages.add(shown);
			System.out.println(name + ": " + shown);
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public String getName() {
			return name;
		}
	}

	public static class PlayerSender extends Sender implements Player {
		public PlayerSender(String name, Set<String> permissions) {
			super(name, permissions);
		}
	}
}
