package solmero.handler;

import solmero.BomberStudent;

import org.json.JSONObject;

import rsx.BomberStudentHandler;

/** Fin de la protection du joueur. */
public class HandlerMajorEnd implements BomberStudentHandler {

    @Override
    public boolean handle(JSONObject request) {
        if(BomberStudent.game == null) return false;
        BomberStudent.game.major = false;
        BomberStudent.updateWindow();
        return true;
    }
    
}
