/*
 * Links matches to groups in partido_grupo and answers group-stage questions about them. It finds
 * a match id from a group and an ordered rut pair, and lists the group's matches with no points
 * stored yet as "name1-name2" labels for a Swing combo box. Like the other DAOs, it keeps one
 * lazily created instance and builds each SQL string by concatenation.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Partido en grupo: clase que representa la entidad PARTIDO_GRUPO
 * Relaciona partidos con sus respectivos grupos en caso de que pertenezcan a la instancia de grupos
 */
public class PartidoEnGrupoDAO extends ConsultorDAO {
    private static PartidoEnGrupoDAO instancia = null;
    
    public static PartidoEnGrupoDAO getInstance() {
        if (instancia==null) {
            instancia = new PartidoEnGrupoDAO();
        }
        return instancia;
    }

    /**
     * Package-private, so only classes in Persistencia can link a match to a group.
     */
    void agregarPartidoEnGrupo(int id_partido, int id_grupo) {
        String consulta = "INSERT INTO `partido_grupo`(`id_partido`, `id_grupo`) VALUES ('"+id_partido+"','"+id_grupo+"')";
        this.executeQuery(consulta);
    }

    /**
     * Player order matters: the pair (a, b) does not match a row stored as (b, a). Returns the
     * last matching id, or 0 when none is found or the query fails.
     */
    public int obtenerIdPartidoGrupo(int idgrupo, int rutjugador1, int rutjugador2) {
        String consulta = "SELECT partido.id_partido\n" +
                            "FROM partido, partido_grupo\n" +
                            "WHERE partido.id_partido = partido_grupo.id_partido\n" +
                            "AND partido_grupo.id_grupo = '"+idgrupo+"'\n" +
                            "AND (rut_jugador1 = '"+rutjugador1+"'\n" +
                            "AND rut_jugador2 = '"+rutjugador2+"')";
        int idpartido = 0;
        ResultSet rs = this.selectQuery(consulta);
        try {
            while(rs.next()) {
                idpartido = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return idpartido;
    }

    /**
     * Partidos del grupo que aun no tienen puntos registrados
     */
    public ComboBoxModel obtenerPartidos(int id_torneo, int nro_grupo) {
        // Turns the tournament and group number into the group's id before the query, which
        // filters on that id.
        int id_grupo = GrupoDAO.getInstance().obtenerIdGrupo(id_torneo, nro_grupo);
        // B sums each match's points from set_partido, adding the player 1 and player 2 sums per
        // match, and left joins them onto partido, so a match with no set rows gets NULL puntos.
        // Only those matches in this group are kept. A match whose set rows are all 0-0 sums to 0,
        // not NULL, so it is left out.
        String consulta = "SELECT A.rut_jugador1, A.rut_jugador2\n" +
                            "FROM (SELECT partido.id_partido, rut_jugador1, rut_jugador2, id_grupo FROM partido INNER JOIN partido_grupo ON partido.id_partido = partido_grupo.id_partido)A, \n" +
                            "(SELECT id_partido, rut_jugador1, rut_jugador2, puntos\n" +
                            "FROM (SELECT * FROM partido LEFT JOIN (SELECT SUM(puntos) as puntos, id_partido as idpartido\n" +
                            "FROM (SELECT (SUM(puntos_jugador1)) as puntos, id_partido FROM set_partido GROUP BY id_partido\n" +
                            "UNION\n" +
                            "SELECT (SUM(puntos_jugador2)) as puntos, id_partido FROM set_partido GROUP BY id_partido)aa\n" +
                            "GROUP BY id_partido) suma_puntos ON partido.id_partido = suma_puntos.idpartido) AUX)B\n" +
                            "WHERE A.id_partido = B.id_partido\n" +
                            "AND A.id_grupo = '"+id_grupo+"'\n" +
                            "AND B.puntos IS null";
        LinkedList<String> partidos = new LinkedList<>();
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                String partido;
                // Each row costs two name lookups through JugadorDAO.
                partido = JugadorDAO.getInstance().obtenerNombre(rs.getInt(1))+"-"+JugadorDAO.getInstance().obtenerNombre(rs.getInt(2));
                partidos.add(partido);
            }
        } catch (SQLException e) {}
        Object[] datos = new Object[partidos.size()];
        for (int i = 0 ; i < partidos.size() ; i++) {
            datos[i] = partidos.get(i);
        }
        return new DefaultComboBoxModel<>(datos);
    }
    
}
