/*
 * Handles an explosion: drops that bomb and replaces the map with the server's, then redraws.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerAttackExplose implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        // Removal needs the exact string HandlerAttackBomb stored; an unknown one is ignored.
        BomberStudent.game.bombs.remove(request.getString("pos"));
        BomberStudent.game.map = request.getJSONArray("map");
        BomberStudent.updateWindow();
        return true;
    }
    
}
