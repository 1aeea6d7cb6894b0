package rsx;

import org.json.JSONObject;

/** Gestionnaire d'un message reçu du serveur. */
public interface BomberStudentHandler {

    /** Traite le message ; vrai s'il l'a traité. */
    boolean handle(JSONObject request);

}
