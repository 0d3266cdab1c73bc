/*
 * Drives the StickyNotes plugin through StandInServer, with no real Minecraft server. Each test
 * first clears the plugin folder and then builds a new server, which loads plugin.yml and enables
 * the plugin. It then types command lines as named players or at the console. It checks the chat
 * lines collected on the returned Sender and the per-player pad files written under the players
 * folder.
 */
package sticky.notes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.StandInServer;
import server.StandInServer.PlayerSender;

/** Each job through StickyNotes.onCommand as the stand-in server hands typed commands to it. */
class StickyNotesTest {
	/**
	 * Each player's notes are kept in <name>.txt here, one note per line.
	 */
	static final File PLAYERS = new File("plugins/StickyNotes/players");
	/**
	 * StandInServer sends plugin.yml's usage for the command whenever onCommand returns false, so
	 * this text marks a refused command.
	 */
	static final String USAGE = "/sticky <message> | /sticky read | /sticky delete <number>";
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// listFiles gives null when the folder does not exist yet, as on the first run.
		// File.delete removes only empty directories, so the files go first, then players, then
		// its parent.
		File[] pads = PLAYERS.listFiles();
		for (File pad : pads == null ? new File[0] : pads) {
			pad.delete();
		}
		PLAYERS.delete();
		PLAYERS.getParentFile().delete();
		// The constructor runs onEnable, which enableMakesThePlayersFolder relies on to recreate
		// the folder.
		server = new StandInServer();
	}

	/**
	 * Throws NoSuchFileException if the player's pad was never written.
	 */
	List<String> pad(String player) throws IOException {
		return Files.readAllLines(new File(PLAYERS, player + ".txt").toPath());
	}

	@Test
	void enableMakesThePlayersFolder() {
		assertTrue(PLAYERS.isDirectory());
	}

	@Test
	void stickyAloneShowsHelp() {
		List<String> help = server.type("alice /sticky").messages;
		assertEquals(5, help.size());
		assertEquals("StickyNotes Help!", help.get(0));
	}

	@Test
	void notesAreAppendedToEachPlayersOwnPad() throws IOException {
		assertEquals("You have written your note down", server.type("alice /sticky buy milk").messages.get(0));
		server.type("bob /sticky hello");
		server.type("alice /sticky read more books");
		// Every word is written back followed by a space, so each note ends in one. "read more
		// books" is stored as a note because words follow "read".
		assertEquals(List.of("buy milk ", "read more books "), pad("alice"));
		assertEquals(List.of("hello "), pad("bob"));
	}

	@Test
	void readListsTheNotesNumberedFromOneEachTime() {
		assertEquals(List.of("You do not have a sticky note pad", USAGE), server.type("alice /sticky read").messages);
		server.type("alice /sticky buy milk");
		server.type("alice /sticky feed cat");
		List<String> listing = List.of("1. buy milk ", "2. feed cat ", "To delete a note type /sticky delete <number>");
		assertEquals(listing, server.type("alice /sticky read").messages);
		assertEquals(listing, server.type("alice /sticky read").messages);
	}

	@Test
	void deleteRemovesNoteNumberNAndKeepsTheRestInOrder() throws IOException {
		assertEquals(List.of("You do not have a sticky note pad", USAGE), server.type("alice /sticky delete 1").messages);
		server.type("alice /sticky one");
		server.type("alice /sticky two");
		server.type("alice /sticky three");
		// A second pad whose name starts with "alice" shows that deleting touches only the named
		// player's file.
		server.type("aliceold /sticky mine");
		assertEquals(List.of("You have deleted note number 2"), server.type("alice /sticky delete 2").messages);
		assertEquals(List.of("one ", "three "), pad("alice"));
		server.type("alice /sticky delete 1");
		assertEquals(List.of("three "), pad("alice"));
		assertEquals(List.of("<usage> /sticky delete <number>"), server.type("alice /sticky delete").messages);
		assertEquals(List.of("This is not a number"), server.type("alice /sticky delete x").messages);
		assertEquals(List.of("three "), pad("alice"));
		assertEquals(List.of("mine "), pad("aliceold"));
	}

	@Test
	void deletingTheOnlyNoteEmptiesThePad() throws IOException {
		server.type("alice /sticky buy milk");
		assertEquals(List.of("You have deleted note number 1"), server.type("alice /sticky delete 1").messages);
		assertEquals(List.of(), pad("alice"));
		assertEquals(List.of("You do not have any notes."), server.type("alice /sticky read").messages);
		assertEquals(List.of("You do not have any notes to delete"), server.type("alice /sticky delete 1").messages);
	}

	@Test
	void aPlayerWithoutThePermissionIsRefused() {
		// With an empty permission set, hasPermission fails and the usage reply follows.
		assertEquals(List.of(USAGE), server.type(new PlayerSender("bob", Set.of()), "/sticky hello").messages);
		assertFalse(new File(PLAYERS, "bob.txt").exists());
	}

	@Test
	void theConsoleIsRefused() {
		// A line starting with "/" is typed as CONSOLE, a plain Sender that is not a Player, even
		// though it holds the default permissions.
		assertEquals(List.of(USAGE), server.type("/sticky hello").messages);
		assertEquals(0, PLAYERS.list().length);
	}
}
