/*
 * Removes the named player from the current game so toHtml stops drawing it; an unknown id changes
 * nothing.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerPlayerQuit implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        BomberStudent.game.players.remove(request.getString("player"));
        BomberStudent.updateWindow();
        return true;
    }
    
}
