package solmero;

import bs.Create;
import bs.Game;
import bs.Join;
import bs.Menu;

import solmero.handler.HandlerAttackAffect;
import solmero.handler.HandlerAttackBomb;
import solmero.handler.HandlerAttackExplose;
import solmero.handler.HandlerMajorEnd;
import solmero.handler.HandlerPlayerJoin;
import solmero.handler.HandlerPlayerMove;
import solmero.handler.HandlerPlayerQuit;
import solmero.handler.HandlerServerEnd;

import rsx.BomberStudentClient;

import wfx.WebFx;

/**
 * Fonction lancé au démarrage de l'application.
 * 
 * Cette fonction initialise tout pour le fonctionnement de l'application : Interface web et Réseau ; Et lance le menu initiale.
 */
public class BomberStudent {

    public static WebFx wfx = new WebFx();
    public static BomberStudentClient bsc = new BomberStudentClient();
    public static Game game;
    public static Menu menu;
    public static Create create;
    public static Join join;
    
    /**
     * Fonction de démarrage de l'application
     * 
     * @param   args     Arguments de la commande de lancement
     */
    public static void main(String[] args) {

        
        // Configuration propre pour les fichiers
        System.setProperty("line.separator", "\n");
        
        // Lance interface web
        Thread twfx = new Thread(wfx); 
        // The web interface runs on its own thread, so main goes on with network setup while the
        // window loads.
        twfx.start();
        
        // Ajout des gestionnaires réseaux.
        bsc.addHandler("server/end", new HandlerServerEnd());
        bsc.addHandler("player/position/update", new HandlerPlayerMove());
        bsc.addHandler("game/newplayer", new HandlerPlayerJoin());
        bsc.addHandler("game/quit", new HandlerPlayerQuit());
        bsc.addHandler("attack/newbomb", new HandlerAttackBomb());
        bsc.addHandler("attack/explose", new HandlerAttackExplose());
        bsc.addHandler("attack/affect", new HandlerAttackAffect());
        bsc.addHandler("player/major/end", new HandlerMajorEnd());
        
        // Recherche les serveurs disponibles
        int nbRes = bsc.findServer();
        // With no server, the alert must stay until dismissed. waitWfx blocks before the window
        // closes and the process exits.
        if(nbRes == 0) {
            wfx.alert("Erreur", "Aucun serveur trouvé");
            waitWfx();
            wfx.end();
            System.exit(0);
        }
        System.out.println("Nombre serveur : " + nbRes);
        
        // Connexion automatique au premier serveur trouvé
        bsc.selectServer(0);
                
        // On attend que l'interface web soit chargé
        while(!WebFx.ini.get()) {}
        
        // On lance le menu du jeu
        menu = new Menu();
        // The menu is shown only once WebFx.ini is true, after the busy loop above.
        menu.show();
        
    }

    /**
     * Récupère l'affichage du jeu et met à jour la page principale de l'interface web du jeu.
     */
    public static void updateWindow() {
        // game must be assigned before this is called, or game.toHtml() throws a
        // NullPointerException.
        wfx.loadHtml(game.toHtml());
    }
    
    /**
     * Ferme proprement le programme.
     */
    public static void end() {
        // The window closes first, then the client closes, and only then does the process exit.
        wfx.end();
        bsc.close();
        System.exit(0);
    }
    
    /**
     * Fonction bloquante. Tant que la fenêtre de dialogue de l'interface web s'affiche, cette fonction ne se termine pas.
     */
    public static void waitWfx() {
        // Polls once per second while WebFx.wait is true. Interruptions are ignored, so the loop
        // keeps waiting.
        while(WebFx.wait.get()) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }
    
}
