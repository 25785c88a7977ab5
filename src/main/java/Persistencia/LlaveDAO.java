/*
 * Reads and writes tournament bracket data by building SQL text with the given ids inlined as
 * quoted literals. Writes go through the inherited executeQuery and reads through selectQuery. One
 * shared instance comes from getInstance. Most lookups walk the whole ResultSet and keep the last
 * row's value, so they return 0 or false when nothing matches or when an SQLException ends the
 * loop. Match outcomes come from set_partido rows: a set counts for whichever player scored more
 * points, and the winner, loser and "played" checks all rest on those counts or on whether any set
 * row exists.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class LlaveDAO extends ConsultorDAO {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static LlaveDAO instancia = null;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static LlaveDAO getInstance() {
        if (instancia == null) {
            instancia = new LlaveDAO();
        }
        return instancia;
    }

    /**
     * Inserts a bracket row with estado 'EN_CURSO', then finds its id by tournament instead of
     * reading a generated key. If the tournament has several bracket rows, the id from the last
     * row returned wins, and 0 comes back if none is found. The insert must run before the select
     * so the new row can be seen.
     */
    public int agregarLlave(int id_torneo, int cantJugadores) {
        String consulta = "INSERT INTO `llave`(`id_torneo`, `cantidad_jugadores`, `estado`) VALUES ('" + id_torneo + "','" + cantJugadores + "','EN_CURSO')";
        executeQuery(consulta);
        consulta = "SELECT `id_llave` FROM `llave` WHERE id_torneo = '" + id_torneo + "'";
        int id_llave = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                id_llave = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return id_llave;
    }

    /**
     * Lists each distinct phase that has at least one partido_llave row in this tournament's
     * bracket, highest number first, labelled for display. For example, phases 1, 2 and 3 give
     * "Fase N°3", "Fase N°2", "Fase N°1". A tournament with no matches gives an empty model.
     */
    public ComboBoxModel obtenerFasesLlave(int id_torneo) {
        String consulta = "SELECT DISTINCT `fase` FROM `partido_llave`,`llave` WHERE partido_llave.id_llave = llave.id_llave AND  llave.id_torneo = '" + id_torneo + "' ORDER BY fase DESC";
        ResultSet rs = selectQuery(consulta);
        LinkedList<String> fases = new LinkedList<>();
        try {
        	while (rs.next()) {
        		fases.add("Fase N°" + rs.getInt(1));
            }
        } catch (SQLException e) {
        }
        // Copied into an array because DefaultComboBoxModel takes an Object array here; the query
        // order is kept.
        Object[] datos = new Object[fases.size()];
        for (int i = 0; i < fases.size(); i++) {
            datos[i] = fases.get(i);
        }
        return new DefaultComboBoxModel<>(datos);
    }

    /**
     * Lists the matches of one phase that have no set recorded yet. The inner query joins bracket,
     * match and phase. The LEFT JOIN to set_partido leaves nro_set NULL only for matches without
     * sets, and the outer WHERE keeps just those. DISTINCT leaves one row per match.
     */
    public ComboBoxModel obtenerPartidosFase(int id_torneo, int fase) {
        String consulta = "SELECT DISTINCT B.id_partido, rut_jugador1, rut_jugador2\n"
                + "FROM (SELECT A.id_partido,rut_jugador1, rut_jugador2, set_partido.nro_set FROM "
                + "(SELECT partido.id_partido,rut_jugador1, rut_jugador2 FROM partido_llave, partido, llave WHERE partido_llave.id_llave = llave.id_llave AND partido.id_partido = partido_llave.id_partido AND llave.id_torneo = '" + id_torneo + "' "
                + "AND partido_llave.fase = '" + fase + "')A LEFT JOIN "
                + "set_partido ON set_partido.id_partido = A.id_partido)B\n"
                + "WHERE B.nro_set IS NULL";
        LinkedList<String> partidos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        String jugador1, jugador2;
        try {
            while (rs.next()) {
                // Each player id becomes a name through JugadorDAO, one lookup per player, and
                // each entry reads "name1-name2". The match id in column 1 is not kept in the
                // entry.
                jugador1 = JugadorDAO.getInstance().obtenerNombre(rs.getInt(2));
                jugador2 = JugadorDAO.getInstance().obtenerNombre(rs.getInt(3));
                partidos.add(jugador1 + "-" + jugador2);
            }
        } catch (SQLException e) {
        }
        Object[] datos = new Object[partidos.size()];
        for (int i = 0; i < partidos.size(); i++) {
            datos[i] = partidos.get(i);
        }
        return new DefaultComboBoxModel<>(datos);

    }

    /**
     * Finds a match by tournament, phase and the exact player order; swapping jugador1 and
     * jugador2 matches nothing and returns 0.
     */
    public int obtenerIdPartido(int id_torneo, int fase, int jugador1, int jugador2) {
        String consulta = "SELECT partido.id_partido FROM partido_llave, partido, llave WHERE partido_llave.id_llave = llave.id_llave AND partido.id_partido = partido_llave.id_partido AND llave.id_torneo = '" + id_torneo + "' "
                + "AND partido_llave.fase = '" + fase + "' AND rut_jugador1 = '" + jugador1 + "' AND rut_jugador2 = '" + jugador2 + "'";
        int id_partido = 0;
        ResultSet rs = selectQuery(consulta);
        try {
        	while (rs.next()) {
        		id_partido = rs.getInt(1);
        	}
        } catch (SQLException e) {
        }
        return id_partido;
    }

    /**
     * Reads the priority stored for the match in partido_llave; gives 0 when the match has no such
     * row.
     */
    public int obtenerPrioridadPartido(int id_partido) {
        String consulta = "SELECT partido_llave.prioridad FROM partido_llave, partido WHERE partido_llave.id_partido = partido.id_partido AND partido.id_partido = '" + id_partido + "'";
        int prioridad = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	prioridad = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return prioridad;
    }

    /**
     * Same lookup as obtenerPrioridadPartido, but for the fase column; gives 0 when absent.
     */
    public int obtenerFasePartido(int id_partido) {
        String consulta = "SELECT partido_llave.fase FROM partido_llave, partido WHERE partido_llave.id_partido = partido.id_partido AND partido.id_partido = '" + id_partido + "'";
        int fase = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	fase = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return fase;
    }

    /**
     * Reaches the tournament through the match's partido_llave row and its llave; gives 0 when the
     * match is in no bracket.
     */
    public int obtenerIdTorneo(int id_partido) {
        String consulta = "SELECT id_torneo FROM partido_llave, llave WHERE partido_llave.id_llave = llave.id_llave AND id_partido = '" + id_partido + "'";
        int id_torneo = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	id_torneo = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return id_torneo;
    }

    /**
     * Gives true if the query yields any row, that is, when the match at this phase and priority
     * in the tournament has at least one set recorded. A match with no sets gives false.
     */
    public boolean obtenerTerminoPartido(int idTorneo, int prioridadPartido, int fasePartido) {
        String consulta = "SELECT * FROM llave, partido_llave, partido, set_partido WHERE llave.id_llave = partido_llave.id_llave AND "
                + "partido_llave.id_partido = partido.id_partido AND partido.id_partido = set_partido.id_partido "
                + "AND llave.id_torneo = '" + idTorneo + "' "
                + "AND partido_llave.prioridad = '" + prioridadPartido + "' AND partido_llave.fase = '" + fasePartido + "'";
        boolean control = false;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	control = true;
            }
        } catch (SQLException e) {
        }
        return control;
    }

    /**
     * Finds a match by phase plus priority inside the tournament's bracket; gives 0 when no row
     * matches.
     */
    public int obtenerIdPartido(int idTorneo, int prioridad, int fase) {
        String consulta = "SELECT partido_llave.id_partido FROM llave, partido_llave WHERE llave.id_llave = partido_llave.id_llave AND partido_llave.fase = '" + fase + "' "
                + "AND partido_llave.prioridad = '" + prioridad + "'  AND llave.id_torneo = '" + idTorneo + "'";
        int id_partido = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	id_partido = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return id_partido;
    }

    /**
     * Counts, per match, the sets player 1 won (more points than player 2) and the sets player 2
     * won. The LEFT JOIN half keeps matches where player 1 won some set, and the RIGHT JOIN half
     * keeps those where player 2 did. UNION merges them, so a match still appears when one side
     * won no set.
     */
    public int obtenerGanadorPartido(int id_partido) {
        String consulta = "SELECT * FROM "
                + "(SELECT A.id_partido, rut_jugador1, sets1, rut_jugador2, sets2 FROM "
                + "(SELECT partido.id_partido, rut_jugador1, COUNT(nro_set) as sets1 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)A "
                + "LEFT JOIN "
                + "(SELECT partido.id_partido, rut_jugador2, COUNT(nro_set) as sets2 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)B ON A.id_partido = B.id_partido\n"
                + "UNION \n"
                + "SELECT B.id_partido, rut_jugador1, sets1, rut_jugador2, sets2 FROM "
                + "(SELECT partido.id_partido, rut_jugador1, COUNT(nro_set) as sets1 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)A "
                + "RIGHT JOIN "
                + "(SELECT partido.id_partido, rut_jugador2, COUNT(nro_set) as sets2 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)B ON A.id_partido = B.id_partido)CONSULTA \n"
                + "WHERE id_partido = '" + id_partido + "'\n";
        int ganador = 0;
        int jugador1 = 0, jugador2 = 0, sets1 = 0, sets2 = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	// A side missing from the join comes back as SQL NULL, which getInt reads as 0, so
            	// both that player's id and set count become 0.
            	jugador1 = rs.getInt(2);
            	sets1 = rs.getInt(3);
            	jugador2 = rs.getInt(4);
            	sets2 = rs.getInt(5);
            }
        } catch (SQLException e) {
        }
        // Ties go to player 1: sets of 2-1 or 1-1 return jugador1, and 1-2 returns jugador2. With
        // no sets at all every value stays 0, so the result is 0.
        if (sets1 >= sets2) {
            ganador = jugador1;
        } else {
            ganador = jugador2;
        }
        return ganador;
    }

    /**
     * Keeps the last id_llave found for the tournament; gives 0 when it has none.
     */
    public int obtenerIdLlave(int idTorneo) {
        String consulta = "SELECT id_llave FROM `llave` WHERE id_torneo = '" + idTorneo + "'";
        int idllave = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                idllave = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return idllave;
    }

    /**
     * Runs the same set-count query as obtenerGanadorPartido and returns the other player, using
     * the same tie rule.
     */
    public int obtenerPerdedorPartido(int idpartido) {
        String consulta = "SELECT * FROM "
                + "(SELECT A.id_partido, rut_jugador1, sets1, rut_jugador2, sets2 FROM "
                + "(SELECT partido.id_partido, rut_jugador1, COUNT(nro_set) as sets1 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)A "
                + "LEFT JOIN "
                + "(SELECT partido.id_partido, rut_jugador2, COUNT(nro_set) as sets2 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)B ON A.id_partido = B.id_partido\n"
                + "UNION \n"
                + "SELECT B.id_partido, rut_jugador1, sets1, rut_jugador2, sets2 FROM "
                + "(SELECT partido.id_partido, rut_jugador1, COUNT(nro_set) as sets1 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)A "
                + "RIGHT JOIN "
                + "(SELECT partido.id_partido, rut_jugador2, COUNT(nro_set) as sets2 FROM partido, set_partido "
                + "WHERE partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2\n"
                + "GROUP BY partido.id_partido, rut_jugador1)B ON A.id_partido = B.id_partido)CONSULTA \n"
                + "WHERE id_partido = '" + idpartido + "'\n";
        int perdedor = 0;
        int jugador1 = 0, jugador2 = 0, sets1 = 0, sets2 = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	jugador1 = rs.getInt(2);
            	sets1 = rs.getInt(3);
            	jugador2 = rs.getInt(4);
            	sets2 = rs.getInt(5);
            }
        } catch (SQLException e) {
        }
        if (sets1 >= sets2) {
            // When player 2 won no set, the LEFT JOIN half leaves rut_jugador2 NULL, read as 0, so
            // the id is fetched from PartidoDAO instead; the else branch does the same for player
            // 1. If the match has no sets, sets1 and sets2 are both 0, this branch runs, and
            // player 2 is returned.
            if (jugador2 == 0) {
                jugador2 = PartidoDAO.getInstance().obtenerJugador2(idpartido);
            }
            perdedor = jugador2;
        } else {
            if (jugador1 == 0) {
                jugador1 = PartidoDAO.getInstance().obtenerJugador1(idpartido);
            }
            perdedor = jugador1;
        }
        System.out.println(perdedor + "PERDEDOOOOOOOOOOOOOOOOOOR");
        return perdedor;
    }

    /**
     * Records a match against a bracket in llave_tercero; the parameters come in as match then
     * bracket, while the VALUES list puts the bracket first.
     */
    public void agregarLlaveTercero(int id_partido, int id_llave) {
        String consulta = "INSERT INTO `llave_tercero`(`id_llave`, `id_partido`) VALUES ('" + id_llave + "','" + id_partido + "')";
        executeQuery(consulta);
    }

    /**
     * Gives true when the llave_tercero match of this tournament's bracket has at least one set in
     * set_partido.
     */
    public boolean TerceroJugado(int idTorneo) {
        String consulta = "SELECT * FROM llave_tercero, set_partido, llave WHERE llave_tercero.id_partido = set_partido.id_partido AND llave.id_llave = llave_tercero.id_llave AND llave.id_torneo = '" + idTorneo + "'";
        boolean control = false;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	control = true;
            }
        } catch (SQLException e) {
        }
        return control;
    }

    /**
     * Returns the match listed in llave_tercero for the tournament, the last one if there are
     * several, or 0 when there is none.
     */
    public int obtenerIdTercero(int idTorneo) {
        String consulta = "SELECT llave_tercero.id_partido FROM llave_tercero, llave WHERE llave_tercero.id_llave = llave.id_llave AND llave.id_torneo = '" + idTorneo + "'";
        int idpartido = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
            	idpartido = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return idpartido;
    }

    /**
     * For each player id, finds the lowest phase number the player appears in within the
     * tournament. Each union half takes MIN(fase) per player in one seat, across every tournament.
     * The outer query narrows to this tournament, drops id 0 through rut_jugador > 0, and takes
     * MIN again across both seats. Entries read "id-phase"; for example, a player seen in phases 3
     * and 2 gives "id-2".
     */
    public LinkedList<String> obtenerFaseJugadores(int id_torneo) {
        String consulta = "SELECT rut_jugador, MIN(faseLograda) AS fase \n"
                + "FROM (SELECT llave.id_torneo, rut_jugador1 as rut_jugador, MIN(fase) AS faseLograda FROM partido, partido_llave, llave WHERE partido.id_partido = partido_llave.id_partido AND llave.id_llave = partido_llave.id_llave\n"
                + "GROUP BY rut_jugador1, llave.id_torneo\n"
                + "UNION\n"
                + "SELECT llave.id_torneo, rut_jugador2 as rut_jugador, MIN(fase) AS faseLograda FROM partido, partido_llave, llave WHERE partido.id_partido = partido_llave.id_partido AND llave.id_llave = partido_llave.id_llave\n"
                + "GROUP BY rut_jugador2, llave.id_torneo)AUX\n"
                + "WHERE id_torneo = '" + id_torneo + "' AND rut_jugador > 0 \n"
                + "GROUP BY rut_jugador, id_torneo";
        LinkedList<String> jugadoresFase = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                jugadoresFase.add(rs.getInt(1) + "-" + rs.getInt(2));
            }
        } catch (SQLException e) {
        }
        return jugadoresFase;
    }

    /**
     * Returns every match id in the tournament's bracket as a string, in the order the database
     * yields them.
     */
    public LinkedList<String> obtenerPartidosLlave(int idTorneo) {
        String consulta = "SELECT id_partido FROM partido_llave, llave WHERE partido_llave.id_llave = llave.id_llave AND id_torneo = '" + idTorneo + "'";
        LinkedList<String> partidos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                partidos.add(rs.getInt(1) + "");
            }
        } catch (SQLException e) {
        }
        return partidos;
    }

    /**
     * Sets the tournament's bracket to 'FINALIZADA', using obtenerIdLlave for the id, so a
     * tournament with no bracket makes the update target id 0.
     */
    public void FinalizarLlave(int idTorneo) {
        int idLlave = obtenerIdLlave(idTorneo);
        String consulta = "UPDATE `llave` SET `estado`='FINALIZADA' WHERE id_llave = '" + idLlave + "'";
        executeQuery(consulta);
    }

}
