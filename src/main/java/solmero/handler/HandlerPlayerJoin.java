package solmero.handler;

/** Un joueur rejoint la partie : il est placé comme un déplacement. */
public class HandlerPlayerJoin extends HandlerPlayerMove {
}
