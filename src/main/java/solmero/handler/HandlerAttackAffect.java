/*
 * Records a hit: stores the server's life value, turns protection on until HandlerMajorEnd clears
 * it, and redraws.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerAttackAffect implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        // Without a game the message is dropped.
        if(BomberStudent.game == null) return false;
        BomberStudent.game.life = request.getInt("life");
        BomberStudent.game.major = true;
        BomberStudent.updateWindow();
        return true;
    }
    
}
