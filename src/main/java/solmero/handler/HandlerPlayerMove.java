/*
 * Places a player at the server's « x,y » position, adding the id if new; HandlerPlayerJoin reuses
 * this, so a join is a move.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerPlayerMove implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        BomberStudent.game.players.put(request.getString("player"), request.getString("pos"));
        BomberStudent.updateWindow();
        return true;
    }
    
}
