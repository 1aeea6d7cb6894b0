package bs;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import solmero.BomberStudent;

/** Partie en cours : joueurs (id → « x,y »), bombes, carte, vie, protection et id du joueur. */
public class Game {

    public HashMap<String, String> players = new HashMap<>();
    public HashSet<String> bombs = new HashSet<>();
    public JSONArray map;
    public int life;
    public boolean major;
    public String player;

    /** Partie selon l'état envoyé par le serveur. */
    public Game(JSONObject state) {
        player = state.getString("player");
        map = state.getJSONArray("map");
        life = state.getInt("life");
        JSONObject p = state.getJSONObject("players");
        for(String id : p.keySet()) players.put(id, p.getString(id));
    }

    /** Lance la partie de la réponse du serveur, ou affiche son erreur. */
    public static void start(JSONObject state) {
        if(state.has("error")) {
            BomberStudent.wfx.alert("Erreur", state.getString("error"));
        } else {
            BomberStudent.game = new Game(state);
            BomberStudent.wfx.bridge = BomberStudent.game;
            BomberStudent.updateWindow();
        }
    }

    /** Page HTML de la partie. */
    public String toHtml() {
        char[][] cells = new char[map.length()][];
        for(int y = 0; y < cells.length; y++) cells[y] = map.getString(y).toCharArray();
        for(String id : players.keySet()) put(cells, players.get(id), id.equals(player) ? '@' : 'X');
        for(String pos : bombs) put(cells, pos, 'o');
        String html = "<pre>";
        for(char[] row : cells) html += new String(row) + "\n";
        return html + player + " : " + life + (major ? " (protégé)" : "") + "</pre><script>document.onkeydown=function(e){bs.key(e.keyCode)}</script>";
    }

    private void put(char[][] cells, String pos, char c) {
        String[] xy = pos.split(",");
        cells[Integer.parseInt(xy[1])][Integer.parseInt(xy[0])] = c;
    }

    /** Touche : les flèches déplacent le joueur, espace pose une bombe. */
    public void key(int code) {
        if(code == 32) BomberStudent.bsc.send("attack/bomb", new JSONObject());
        if(code >= 37 && code <= 40) {
            BomberStudent.bsc.send("player/move", new JSONObject().put("move", new String[] {"left", "up", "right", "down"}[code - 37]));
        }
    }

}
