/*
 * Adds a bomb at the server's position string to the current game, then redraws.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerAttackBomb implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        // The set keeps one entry per « x,y » string, so a repeated bomb collapses.
        BomberStudent.game.bombs.add(request.getString("pos"));
        BomberStudent.updateWindow();
        return true;
    }
    
}
