package bs;

import solmero.BomberStudent;

/** Menu principal. */
public class Menu {

    /** Affiche le menu. */
    public void show() {
        BomberStudent.wfx.bridge = this;
        BomberStudent.wfx.loadHtml("<h1>BomberStudent</h1><button onclick='bs.create()'>Créer une partie</button>"
            + "<button onclick='bs.join()'>Rejoindre une partie</button><button onclick='bs.quit()'>Quitter</button>");
    }

    /** Affiche la création d'une partie. */
    public void create() {
        BomberStudent.create = new Create();
        BomberStudent.create.show();
    }

    /** Affiche la liste des parties. */
    public void join() {
        BomberStudent.join = new Join();
        BomberStudent.join.show();
    }

    /** Quitte le jeu. */
    public void quit() {
        BomberStudent.end();
    }

}
