/*
 * Stores set scores: a lazily created shared instance inserts one set_partido row per set with the
 * set number, the match id and each player's points, through the inherited executeQuery.
 */
package Persistencia;

public class SetDAO extends ConsultorDAO{
    private static SetDAO instancia = null;
    public static SetDAO getInstance() {
        if (SetDAO.instancia == null) {
            SetDAO.instancia = new SetDAO();
        }
        return instancia;
    }
     /**
      * Package-private, so only classes in Persistencia can add sets.
      */
     void agregarSet(int nro_set,int id_partido, int resultadojugador1, int resultadojugador2) {
        String consulta = "INSERT INTO `set_partido`(`nro_set`, `id_partido`, `puntos_jugador1`, `puntos_jugador2`) VALUES ("
                + "'" + nro_set + "',"
                + "'" + id_partido + "',"
                + "'" + resultadojugador1 + "',"
                + "'" + resultadojugador2 + "'"
                + ")";
        executeQuery(consulta);
    }


    
}
