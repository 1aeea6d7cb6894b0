package solmero.handler;

/** Un joueur rejoint la partie : placé comme un déplacement. */
public class HandlerPlayerJoin extends HandlerPlayerMove {
}
