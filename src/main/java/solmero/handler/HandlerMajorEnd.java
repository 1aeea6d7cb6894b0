/*
 * Ends protection in the current game, so toHtml stops showing « (protégé) », then redraws;
 * without a game the message is dropped.
 */
package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

public class HandlerMajorEnd implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        BomberStudent.game.major = false;
        BomberStudent.updateWindow();
        return true;
    }
    
}
