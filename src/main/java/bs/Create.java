package bs;

import org.json.JSONObject;

import solmero.BomberStudent;

/** Création d'une partie. */
public class Create {

    /** Affiche le formulaire. */
    public void show() {
        BomberStudent.wfx.bridge = this;
        BomberStudent.wfx.loadHtml("<h1>Créer une partie</h1><input id='n'><button onclick='bs.create(n.value)'>Créer</button>");
    }

    /** Crée la partie de ce nom et la rejoint. */
    public void create(String name) {
        Game.start(BomberStudent.bsc.request("game/create", new JSONObject().put("name", name)));
    }

}
