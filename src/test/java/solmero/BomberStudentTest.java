/*
 * Runs the client checks in name order: config errors, discovery with no server, then a full game
 * against a Python stub server and a second client. Updates arrive on the reading thread, so the
 * play test polls the shared game state.
 */
package solmero;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import bs.Game;
import rsx.BomberStudentClient;
import wfx.WebFxConfig;

/** Dans l'ordre des noms : la configuration est lue avant le démarrage. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BomberStudentTest {

    /**
     * Polls every 50 ms and fails after 100 tries, about five seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for(int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
        }
    }

    @Test
    public void a_badConfig() {
        Class<IllegalArgumentException> e = IllegalArgumentException.class;
        assertEquals("Fichier introuvable", assertThrows(e, () -> WebFxConfig.getInstance("absent")).getMessage());
        assertEquals("JSON invalide", assertThrows(e, () -> WebFxConfig.getInstance("pom.xml")).getMessage());
    }

    @Test
    public void b_noServer() {
        // Loopback instead of broadcast; with nothing answering, the one-second receive timeout
        // ends the search with zero.
        System.setProperty("bs.host", "127.0.0.1");
        assertEquals(0, new BomberStudentClient().findServer());
    }

    @Test
    public void c_play() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
        try {
            BomberStudentClient other = new BomberStudentClient();
            // Retries discovery until the freshly started stub answers.
            waitFor(() -> other.findServer() > 0);
            BomberStudent.main(null);
            BomberStudent.menu.create();
            BomberStudent.create.create("a");
            assertEquals(1, BomberStudent.game.players.size());
            other.selectServer(0);
            // The second client creates game b and keeps its player id for the move check.
            String id = other.request("game/create", new JSONObject().put("name", "b")).getString("player");
            BomberStudent.menu.join();
            BomberStudent.join.join("b");
            Game game = BomberStudent.game;
            assertEquals(2, game.players.size());
            other.send("player/move", new JSONObject().put("move", "right"));
            // The other player's move arrives asynchronously through HandlerPlayerMove.
            waitFor(() -> "2,1".equals(game.players.get(id)));
            // 32 is the space key, which sends a bomb.
            game.key(32);
            waitFor(() -> game.bombs.size() == 1);
            // Waits until the explosion clears the bomb and its hit sets life to 75.
            waitFor(() -> game.bombs.isEmpty() && game.life == 75);
            waitFor(() -> !game.major);
            other.close();
            // Closing the other client should make the server report its departure.
            waitFor(() -> game.players.size() == 1);
        } finally {
            server.destroy();
        }
    }

}
