package bs;

import org.json.JSONArray;
import org.json.JSONObject;

import solmero.BomberStudent;

/** Liste des parties à rejoindre. */
public class Join {

    /** Affiche les parties du serveur. */
    public void show() {
        JSONArray games = BomberStudent.bsc.request("game/list", new JSONObject()).getJSONArray("games");
        String html = "<h1>Rejoindre une partie</h1>";
        for(Object name : games) {
            html += "<button onclick='bs.join(this.textContent)'>" + name + "</button>";
        }
        if(games.isEmpty()) html += "<p>Aucune partie</p>";
        BomberStudent.wfx.bridge = this;
        BomberStudent.wfx.loadHtml(html + "<p><button onclick='bs.back()'>Retour</button>");
    }

    /** Rejoint la partie de ce nom. */
    public void join(String name) {
        Game.start(BomberStudent.bsc.request("game/join", new JSONObject().put("name", name)));
    }

    /** Retourne au menu. */
    public void back() {
        BomberStudent.menu.show();
    }

}
