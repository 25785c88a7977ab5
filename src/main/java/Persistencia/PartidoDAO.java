/*
 * Reads and writes matches in the partido table and their per-set points in set_partido, building
 * most SQL strings by concatenation and running them through the inherited selectQuery or
 * executeQuery. agregarPartido creates a match and returns its generated id, which
 * agregarResultadoPartido, modificarSet and the lookups then key on. Group and bracket matches are
 * reached by joining through partido_grupo/grupo or partido_llave/llave on the tournament id.
 * Single-value lookups loop over every row and keep the last value, falling back to 0 or an empty
 * string when no row comes back or a SQLException is caught. Two methods turn played matches into
 * Swing combo box models of "name1-name2" labels.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Partido: Clase que representa la entidad PARTIDO
  */

public class PartidoDAO extends ConsultorDAO {

    

    /**
     * Created on the first getInstance call and returned on every later one, so all callers share
     * this one DAO.
     */
    private static PartidoDAO instancia = null;

    public static PartidoDAO getInstance() {
        if (instancia==null) {
            instancia = new PartidoDAO();
        }
        return instancia;
    }

    /**
     * Returns the match's two ruts as strings, player 1 first; an unknown id gives an empty list.
     * After cambiarJugador1Woo or cambiarJugador2Woo, that player's entry reads "-1".
     */
    public LinkedList<String> obtenerJugadores(int id_partido) {
        String consulta = "SELECT `rut_jugador1`, `rut_jugador2` FROM `partido` WHERE id_partido = '"+id_partido+"'";
        LinkedList<String> jugadores = new LinkedList<>();
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                jugadores.add(rs.getInt(1)+"");
                jugadores.add(rs.getInt(2)+""); 
            }
        } catch (SQLException e) {}
        return jugadores;
    }

    /**
     * Always writes seven sets, numbered 1 to 7 from array index 0 to 6, so both arrays need at
     * least seven entries or an ArrayIndexOutOfBoundsException is thrown. Later edits through
     * modificarSet update these rows, so they must exist first.
     */
    public void agregarResultadoPartido(int[] setsJugador1, int[] setsJugador2, int id_partido) {
        for (int i = 0; i < 7 ; i++) {
            SetDAO.getInstance().agregarSet(i+1, id_partido, setsJugador1[i], setsJugador2[i]);
        }
    }

    /**
     * Inserts the match and returns its id, read back as the last id this connection generated.
     * Returns 0 if that SELECT gives no row or fails.
     */
    public int agregarPartido(int rutjugador1, int rutjugador2) {
        int id_partido = 0;
        String consulta = "INSERT INTO `partido`(`rut_jugador1`, `rut_jugador2`) VALUES ('"+rutjugador1+"','"+rutjugador2+"')";
        this.executeQuery(consulta);
        // Must run directly after the INSERT, since another insert in between would change the id
        // returned.
        consulta = "SELECT LAST_INSERT_ID()";
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                id_partido = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return id_partido;
    }

    /**
     * Returns {sets won by player 1, sets won by player 2}. A set with equal points counts for
     * neither player. The two counts come from two grouped subqueries, each left joined to a
     * single row, so a player who won no set gets "0". Example: sets 11-5, 7-11 and 11-9 give
     * {"2", "1"}, and 11-5, 11-7 and 11-9 give {"3", "0"}.
     */
    public String[] resultadoPartido(int id_partido) {
        // SELECT 1 supplies the one base row. Each side keeps only sets its player won before
        // grouping, so the constant jugador column groups into at most one row per side.
        String consulta = "SELECT sets1, sets2\n" +
                            "FROM (SELECT 1)UNO LEFT JOIN (SELECT jugador as jugador1, COUNT(jugador) as sets1\n" +
                            "FROM (SELECT id_partido, jugador\n" +
                            "FROM (SELECT nro_set, id_partido, '1' as jugador FROM set_partido WHERE puntos_jugador1 > puntos_jugador2)aux)SETS_PARTIDO\n" +
                            "WHERE id_partido = '"+id_partido+"'\n" +
                            "GROUP BY jugador)A ON TRUE LEFT JOIN\n" +
                            "(SELECT jugador as jugador2, COUNT(jugador) as sets2\n" +
                            "FROM (SELECT id_partido, jugador\n" +
                            "FROM (SELECT nro_set, id_partido, '2' as jugador FROM set_partido WHERE puntos_jugador1 < puntos_jugador2)aux)SETS_PARTIDO\n" +
                            "WHERE id_partido = '"+id_partido+"'\n" +
                            "GROUP BY jugador)B ON TRUE";
        String[] resultado = new String[2];
        ResultSet rs = this.selectQuery(consulta);
        try {
            while(rs.next()) {
                resultado[0]=rs.getInt(1)+"";
                resultado[1]=rs.getInt(2)+"";
            }
        } catch (SQLException e) {
        }
        
        // Both entries stay null if the query throws before a row is read.
        return resultado;
    }

    /**
     * Returns 0 when the id has no match, or -1 after cambiarJugador1Woo.
     */
    public int obtenerJugador1(int id_partido) {
        String consulta = "SELECT `rut_jugador1` FROM `partido` WHERE id_partido = '"+id_partido+"'";
        int rut = 0;
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                rut = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return rut;
    }

    /**
     * Returns 0 when the id has no match, or -1 after cambiarJugador2Woo.
     */
    public int obtenerJugador2(int id_partido) {
        String consulta = "SELECT `rut_jugador2` FROM `partido` WHERE id_partido = '"+id_partido+"'";
        int rut = 0;
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                rut = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return rut;
    }

    /**
     * Labels bracket matches of the tournament that are in the smallest fase number present and
     * have at least one set row. The labels follow the query's row order.
     */
    public ComboBoxModel obtenerPartidosJugadosLlave(int idTorneo) {
        // With no bracket rows for the tournament, MIN yields NULL, getInt turns it into 0, and
        // the second query then filters on fase 0.
        String consulta = "SELECT MIN(partido_llave.fase) as faseMinima FROM partido_llave, llave WHERE "
                + " partido_llave.id_llave = llave.id_llave and llave.id_torneo = '"+idTorneo+"'";
        ResultSet rs = this.selectQuery(consulta);
        int faseMinima = 0;
        try {
            while(rs.next()) {
                faseMinima = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        // Joining set_partido keeps only matches with set rows, and DISTINCT collapses the one row
        // per set to one per match.
        consulta = "select DISTINCT partido.id_partido from partido, llave, partido_llave, set_partido where partido.id_partido = partido_llave.id_partido\n" +
                    "            and partido_llave.id_llave= llave.id_llave and partido.id_partido = set_partido.id_partido and id_torneo = '"+idTorneo+"' and partido_llave.fase = '"+faseMinima+"'";
        rs = this.selectQuery(consulta);
        LinkedList<String> partidos = new LinkedList<>();
        try {
            while(rs.next()) {
                partidos.add(rs.getInt(1)+"");
            }  
        } catch (SQLException e) {}
        // Each label costs two more queries per match. An empty name from either lookup leaves
        // labels such as "-name2".
        Object[] datos = new Object[partidos.size()];
        for (int i = 0 ; i < partidos.size() ; i++) {
            String jugador1 = obtenerNombreJugador1(Integer.parseInt(partidos.get(i)));
            String jugador2 = obtenerNombreJugador2(Integer.parseInt(partidos.get(i)));
            datos[i] = jugador1+"-"+jugador2;
        }
        return new DefaultComboBoxModel<>(datos);
    }

    /**
     * Same labelling as the bracket version, but covers every group match of the tournament that
     * has set rows, with no phase filter.
     */
    public ComboBoxModel obtenerPartidosJugadosGrupo(int idTorneo) {
        String consulta = "select DISTINCT partido.id_partido from partido, partido_grupo, grupo, set_partido \n" +
            "           where partido.id_partido = partido_grupo.id_partido\n" +
            "            and partido_grupo.id_grupo = grupo.id_grupo and partido.id_partido = set_partido.id_partido and grupo.id_torneo = '"+idTorneo+"'";
        System.out.println(consulta);
        ResultSet rs = this.selectQuery(consulta);
        LinkedList<String> partidos = new LinkedList<>();
        try {
            while(rs.next()) {
                partidos.add(rs.getInt(1)+"");
            }  
        } catch (SQLException e) {}
        Object[] datos = new Object[partidos.size()];
        for (int i = 0 ; i < partidos.size() ; i++) {
            String jugador1 = obtenerNombreJugador1(Integer.parseInt(partidos.get(i)));
            String jugador2 = obtenerNombreJugador2(Integer.parseInt(partidos.get(i)));
            datos[i] = jugador1+"-"+jugador2;
        }
        return new DefaultComboBoxModel<>(datos);          
    }
    
    /**
     * Joins jugador on rut. It gives "" when no player row matches, for example after
     * cambiarJugador1Woo unless a jugador row with rut -1 exists.
     */
    public String obtenerNombreJugador1(int id_partido) {
        String consulta = "select nombre from partido, jugador where rut_jugador1 = rut and id_partido = '"+id_partido+"'";
        ResultSet rs = this.selectQuery(consulta);
        String nombre = "";
        try {
            while (rs.next()) {
                nombre = rs.getString(1);
            }
        } catch (SQLException e) {}
        return nombre;
    }

    public String obtenerNombreJugador2(int id_partido) {
         String consulta = "select nombre from partido, jugador where rut_jugador2 = rut and id_partido = '"+id_partido+"'";
        ResultSet rs = this.selectQuery(consulta);
        String nombre = "";
        try {
            while (rs.next()) {
                nombre = rs.getString(1);
            }
        } catch (SQLException e) {}
        return nombre;
    }

    /**
     * Returns the points of each set of the group match where rut1 is player 1 and rut2 is player
     * 2. Swapping the ruts finds nothing. Rows past the stored sets stay 0. Sets fill rows in set
     * number order. More than seven rows throws ArrayIndexOutOfBoundsException.
     */
    public int[][] obtenerSetsPartido(int rut1,int rut2, int idTorneo) {
        String consulta = "SELECT puntos_jugador1, puntos_jugador2 from grupo, partido_grupo, partido, set_partido where"
                + " grupo.id_grupo = partido_grupo.id_grupo and partido_grupo.id_partido = partido.id_partido and partido.id_partido = set_partido.id_partido and grupo.id_torneo = '"+idTorneo+"' "
                + "and partido.rut_jugador1 = '"+rut1+"' and partido.rut_jugador2 = '"+rut2+"' ORDER BY nro_set";
        
        int[][] datos = new int[7][2];
        for(int i = 0 ; i<7 ; i++) {
            for (int j = 0 ; j < 2 ; j++) {
                datos[i][j]=0;
            }
        }
        ResultSet rs = this.selectQuery(consulta);
        int contador = 0;
        try {
            while (rs.next()) {
                datos[contador][0]=rs.getInt(1);
                datos[contador][1]=rs.getInt(2);
                System.out.println(datos[contador][0]+"|"+datos[contador][1]);
                contador++;
            }
        } catch (SQLException e) {}
        return datos;
    }

    /**
     * Works like obtenerSetsPartido but joins through llave. Swapped ruts find nothing, and
     * unfilled rows stay 0. If several bracket matches of the tournament share this rut order,
     * their sets are merged into one list sorted by set number, and more than seven rows throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[][] obtenerSetsPartidoLlave(int rut1,int rut2, int idTorneo) {
        String consulta = "SELECT puntos_jugador1, puntos_jugador2 from llave, partido_llave, partido, set_partido \n" +
        "where llave.id_llave = partido_llave.id_llave and partido_llave.id_partido = partido.id_partido\n" +
        "and partido.id_partido = set_partido.id_partido \n" +
        "and llave.id_torneo = '"+idTorneo+"' and partido.rut_jugador1 = '"+rut1+"' \n" +
        "and partido.rut_jugador2 = '"+rut2+"' ORDER BY nro_set";
        
        int[][] datos = new int[7][2];
        for(int i = 0 ; i<7 ; i++) {
            for (int j = 0 ; j < 2 ; j++) {
                datos[i][j]=0;
            }
        }
        ResultSet rs = this.selectQuery(consulta);
        int contador = 0;
        try {
            while (rs.next()) {
                datos[contador][0]=rs.getInt(1);
                datos[contador][1]=rs.getInt(2);
                contador++;
            }
        } catch (SQLException e) {}
        return datos;
    }

    /**
     * Finds the group match of the tournament with exactly this rut order that already has set
     * rows, keeping the last id if several. It then overwrites sets 1 to 7 from sets[i][0] and
     * sets[i][1], so sets needs seven rows of two.
     */
    public void modificarPartidoGrupo(int rut1, int rut2, int idTorneo, int[][] sets) {
        int idpartido = 0;
        String consulta = "SELECT DISTINCT partido.id_partido from grupo, partido_grupo, partido, set_partido \n" +
            "            where grupo.id_grupo = partido_grupo.id_grupo and partido_grupo.id_partido = partido.id_partido \n" +
            "            and partido.id_partido = set_partido.id_partido and grupo.id_torneo = '"+idTorneo+"'\n" +
            "            and partido.rut_jugador1 = '"+rut1+"' and partido.rut_jugador2 = '"+rut2+"'";
        ResultSet rs = this.selectQuery(consulta);
        try {
            while(rs.next()) {
                idpartido = rs.getInt(1);
            }
        } catch (SQLException e) {}
        // If no match was found, idpartido is still 0 and the updates target id 0.
        for (int i = 0 ; i < 7 ; i++) {
            modificarSet(sets[i][0],sets[i][1],idpartido,i+1);
        }
    }

    /**
     * An UPDATE changes only rows that already exist, so a set never inserted through
     * agregarResultadoPartido is left missing without any error.
     */
    public void modificarSet(int puntos1, int puntos2, int id_partido, int nro_set) {
        String consulta = "UPDATE `set_partido` SET `puntos_jugador1`='"+puntos1+"',`puntos_jugador2`='"+puntos2+"' "
                + "WHERE nro_set = '"+nro_set+"' and id_partido = '"+id_partido+"'";
        this.executeQuery(consulta);
    }

    /**
     * Bracket counterpart of modificarPartidoGrupo, with the same rut-order rule, the same
     * fallback to id 0 and the same need for seven rows in sets.
     */
    public void modificarPartidoLlave(int rut1, int rut2, int idTorneo, int[][] sets) {
        int idpartido = 0;
        String consulta = "SELECT DISTINCT partido.id_partido from llave, partido_llave, partido, set_partido  \n" +
        "        where llave.id_llave = partido_llave.id_llave and partido_llave.id_partido = partido.id_partido \n" +
        "        and partido.id_partido = set_partido.id_partido  and llave.id_torneo = '"+idTorneo+"' and partido.rut_jugador1 = '"+rut1+"'  \n" +
        "        and partido.rut_jugador2 = '"+rut2+"'";
        ResultSet rs = this.selectQuery(consulta);
        try {
            while(rs.next()) {
                idpartido = rs.getInt(1);
            }
        } catch (SQLException e) {}
        for (int i = 0 ; i < 7 ; i++) {
            modificarSet(sets[i][0],sets[i][1],idpartido,i+1);
        }
    }

    /**
     * The UNION covers group matches and bracket matches alike. The result is 0 when the match is
     * linked to neither.
     */
    public int obtenerIdTorneo(int id_partido) {
        String consulta = "SELECT id_torneo FROM (SELECT id_torneo, partido.id_partido FROM partido, partido_grupo, grupo WHERE partido.id_partido = partido_grupo.id_partido AND partido_grupo.id_grupo = grupo.id_grupo\n" +
                            "UNION \n" +
                            "SELECT id_torneo, partido.id_partido FROM partido, partido_llave, llave WHERE partido.id_partido = partido_llave.id_partido AND partido_llave.id_llave = llave.id_llave)AUX WHERE id_partido = '"+id_partido+"'";
        ResultSet rs = this.selectQuery(consulta);
        int id_torneo = 0;
        try {
            while (rs.next()) {
                id_torneo = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return id_torneo;
    }

    /**
     * Replaces player 1's rut with -1. Afterwards the name lookups find no player unless a jugador
     * row has rut -1.
     */
    public void cambiarJugador1Woo(int id_partido) {
        String consulta = "UPDATE partido SET rut_jugador1='-1' WHERE id_partido = '"+id_partido+"'";
        this.executeQuery(consulta);
    }

    public void cambiarJugador2Woo(int id_partido) {
        String consulta = "UPDATE partido SET rut_jugador2='-1' WHERE id_partido = '"+id_partido+"'";
        this.executeQuery(consulta);
    }

    /**
     * Returns true when the match id appears in llave_tercero. Several rows still give just true.
     */
    public boolean verificarPartidoTercerLugar(int id_partido) {
        String consulta = "SELECT * FROM llave_tercero,partido WHERE llave_tercero.id_partido = partido.id_partido and partido.id_partido = '"+id_partido+"'";
        ResultSet rs = this.selectQuery(consulta);
        boolean control = false;
        try {
            while(rs.next()) {
                control = true;
            }
        } catch (SQLException e) {}
        return control;
    }

}
