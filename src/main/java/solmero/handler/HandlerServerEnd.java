/*
 * Handles the server's end notice by alerting the user, waiting until the dialog closes, then
 * shutting the whole program down.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerServerEnd implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        BomberStudent.wfx.alert("Déconnexion", "La connexion avec le serveur a été perdue");
        // Blocks while the dialog shows, so end() cannot close the interface before the message is
        // seen.
        BomberStudent.waitWfx();
        BomberStudent.end();
        return true;
    }
    
}
