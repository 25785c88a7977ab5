/*
 * Reads and writes tournaments and the group and bracket data tied to them. Most methods paste
 * values into SQL text and use the inherited selectQuery. The lookups by name and date instead
 * bind their values through consultarEnteros or ejecutarActualizacion, which take a connection
 * from conectar and close it when done. Player ruts are turned into names through JugadorDAO.
 * Single-value lookups fall back to 0 or an empty string when nothing matches, and tournament
 * lists come back as Object arrays of "name/date" strings.
 */
package Persistencia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class TorneoDAO extends ConsultorDAO{
    private static TorneoDAO instancia;
     /**
      * Creates the instance on the first call and returns that same object afterwards.
      */
     public static TorneoDAO getInstance(){
        if(instancia == null){
            instancia = new TorneoDAO();
        }
        return instancia;
    }
    
     
    /**
     * Inserts the tournament and then looks its id back up by name and date. If several
     * tournaments share that pair, the last id the query returns is used. 0 means the lookup found
     * nothing.
     */
    public int agregarTorneo(int idliga, int idCategoria, String nombre, String fecha)
    {
        String consulta = "INSERT INTO `torneo`(`id_liga`, `id_categoria`, `nombre`, `fecha`) VALUES (?, ?, ?, ?)";
        ejecutarActualizacion(consulta, idliga, idCategoria, nombre, fecha);
        consulta = "SELECT `id_torneo` FROM `torneo` WHERE nombre = ? AND fecha = ?";
        LinkedList<Integer> ids = consultarEnteros(consulta, nombre, fecha);
        int id_torneo = ids.isEmpty() ? 0 : ids.getLast();
        return id_torneo;
    }

    /**
     * Runs a SELECT with its '?' placeholders filled in order from parametros and collects the
     * first column of each row as an int. With no connection it returns an empty list. If a
     * SQLException stops the read, it keeps the values already collected.
     */
    private LinkedList<Integer> consultarEnteros(String consulta, Object... parametros) {
        LinkedList<Integer> valores = new LinkedList<>();
        Connection con = conexion.conectar();
        if (con == null) {
            return valores;
        }
        // Declaring the connection in the try header closes it, along with the statement, when the
        // block ends normally or by an exception.
        try (Connection c = con; PreparedStatement ps = c.prepareStatement(consulta)) {
            for (int i = 0; i < parametros.length; i++) {
                // JDBC numbers parameters from 1, hence i + 1.
                ps.setObject(i + 1, parametros[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    valores.add(rs.getInt(1));
                }
            }
        } catch (SQLException e) {

        }
        return valores;
    }

    /**
     * Uses the same binding as consultarEnteros, but for INSERT or UPDATE. It returns nothing, so
     * callers read back any value they need, as agregarTorneo does.
     */
    private void ejecutarActualizacion(String consulta, Object... parametros) {
        Connection con = conexion.conectar();
        if (con == null) {
            return;
        }
        try (Connection c = con; PreparedStatement ps = c.prepareStatement(consulta)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {

        }
    }
   

        
    /**
     * Returns the last name read for the id, or an empty string when no tournament has it.
     */
    public String obtenerNombre(int idTorneo) {
        String consulta = "SELECT `nombre` FROM `torneo` WHERE id_torneo = '" + idTorneo + "'";
        ResultSet rs = selectQuery(consulta);
        String nombreTorneo = "";
        try {
            while (rs.next()) {
                nombreTorneo = rs.getString(1);
            }
        } catch (SQLException e) {

        }
        return nombreTorneo;
    }

    /**
     * Lists every tournament as name/date text. getDate gives a java.sql.Date, whose text form is
     * yyyy-mm-dd. Rows read before a SQLException are still returned.
     */
    public Object[] obtenerTorneos() {
        LinkedList<String> torneos = new LinkedList<>();
        String consulta = "SELECT `nombre`, `fecha` FROM `torneo`";
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                String aux = rs.getString(1) + "/" + rs.getDate(2);
                torneos.add(aux);
            }
        } catch (SQLException e) {

        }
        // Copies the list into an Object array of the same size and order.
        Object[] datos = new Object[torneos.size()];
        for (int i = 0; i < torneos.size(); i++) {
            datos[i] = torneos.get(i);
        }
        return datos;
    }

    /**
     * Turns the category and league names into ids through their DAOs, then lists the matching
     * tournaments in the same name/date form as obtenerTorneos.
     */
    public Object[] obtenerTorneosCategoria(String categoria, String liga) {
        int id_categoria = CategoriaDAO.getInstance().obtenerIdCategoria(categoria);
        int id_liga = LigaDAO.getInstance().obtenerIdLiga(liga);
        String consulta = "SELECT `nombre`, `fecha` FROM `torneo` WHERE id_categoria = '" + id_categoria + "' AND id_liga = '" + id_liga + "'";
        LinkedList<String> torneos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                torneos.add(rs.getString(1) + "/" + rs.getDate(2));
            }
        } catch (SQLException e) {

        }
        Object[] datos = new Object[torneos.size()];
        for (int i = 0; i < torneos.size(); i++) {
            datos[i] = torneos.get(i);
        }
        return datos;
    }

    /**
     * Finds a tournament by league, category, name and date. The last matching id wins, and 0
     * means none.
     */
    public int obtenerIdTorneo(String torneo, String fecha, int id_liga, int id_categoria) {
        String consulta = "SELECT `id_torneo` FROM `torneo` WHERE id_liga = ? and id_categoria = ? "
                + "and nombre = ? and fecha = ?";
        LinkedList<Integer> ids = consultarEnteros(consulta, id_liga, id_categoria, torneo, fecha);
        int id_torneo = ids.isEmpty() ? 0 : ids.getLast();
        return id_torneo;
    }

    /**
     * Returns the tournament's group ids as text, in the order the query returns them.
     */
    public LinkedList<String> obtenerGrupos(int idTorneo) {
        String consulta = "SELECT `id_grupo` FROM `grupo` WHERE id_torneo = '" + idTorneo + "'";
        ResultSet rs = selectQuery(consulta);
        LinkedList<String> datos = new LinkedList<>();
        try {
            while (rs.next()) {
                datos.add(rs.getString(1));
            }
        } catch (SQLException e) {

        }
        return datos;
    }
    

    /**
     * For each group of the tournament, turns the primer_lugar rut into a player name through
     * JugadorDAO.
     */
    public LinkedList<String> obtenerPrimeros(int id_torneo) {
        String consulta = "SELECT primer_lugar FROM grupo WHERE id_torneo = '" + id_torneo + "'";
        LinkedList<String> datos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                datos.add(JugadorDAO.getInstance().obtenerNombre(rs.getInt(1)));
            }
        } catch (SQLException e) {

        }
        return datos;
    }

    /**
     * Same as obtenerPrimeros, but for the segundo_lugar column.
     */
    public LinkedList<String> obtenerSegundos(int id_torneo) {
        String consulta = "SELECT segundo_lugar FROM grupo WHERE id_torneo = '" + id_torneo + "'";
        LinkedList<String> datos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                datos.add(JugadorDAO.getInstance().obtenerNombre(rs.getInt(1)));
            }
        } catch (SQLException e) {

        }
        return datos;
    }

    /**
     * Finds group-stage players of the tournament who appear in none of its bracket matches. A
     * collects every rut from either side of the tournament's bracket matches, with UNION dropping
     * duplicates, and B lists the ruts in its groups. The RIGHT JOIN keeps every B row and sets
     * rut to NULL where A has no match, so rut IS NULL leaves the unmatched players. Example:
     * groups hold 1, 2 and 3 and the brackets use 1 and 3, so the result is ["2"].
     */
    public LinkedList<String> obtenerJugadoresNoPasaronLlave(int idTorneo) {

        String consulta = "SELECT rut_jugador FROM "
                + "(SELECT * FROM "
                + "(SELECT rut_jugador1 as rut FROM partido, partido_llave, llave "
                + "WHERE partido.id_partido = partido_llave.id_partido "
                + "AND partido_llave.id_llave = llave.id_llave AND llave.id_torneo = '" + idTorneo + "' \n"
                + "UNION \n"
                + "SELECT rut_jugador2 as rut FROM partido, partido_llave, llave "
                + "WHERE partido.id_partido = partido_llave.id_partido "
                + "AND partido_llave.id_llave = llave.id_llave AND llave.id_torneo = '" + idTorneo + "')A "
                + "RIGHT JOIN (SELECT rut_jugador FROM jugador_grupo, grupo "
                + "WHERE jugador_grupo.id_grupo = grupo.id_grupo AND grupo.id_torneo = '" + idTorneo + "')B "
                + "ON A.rut = B.rut_jugador)C WHERE rut IS NULL";

        LinkedList<String> jugadores = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                jugadores.add(rs.getInt(1) + "");
                System.out.println(rs.getInt(1) + "Jugador Grupo!");
            }
        } catch (SQLException e) {

        }
        return jugadores;
    }

    /**
     * Returns the tournament's category id, or 0 when no row is found.
     */
    public int obtenerIdCategoria(int idTorneo) {
        String consulta = "SELECT `id_categoria` FROM `torneo` WHERE id_torneo = '" + idTorneo + "'";
        int id_categoria = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                id_categoria = rs.getInt(1);
            }
        } catch (SQLException e) {

        }
        return id_categoria;
    }

    /**
     * Returns the tournament's league id, or 0 when no row is found.
     */
    public int obtenerIdLiga(int idTorneo) {
        String consulta = "SELECT `id_liga` FROM `torneo` WHERE id_torneo = '" + idTorneo + "'";
        int id_liga = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                id_liga = rs.getInt(1);
            }
        } catch (SQLException e) {

        }
        return id_liga;
    }

    /**
     * Lists the players of the tournament given by name and date, taken from its groups. DISTINCT
     * keeps a player who is in two groups only once, and each rut is mapped to a name through
     * JugadorDAO.
     */
    public Object[] obtenerJugadores(String nombreTorneo, String fechaTorneo) {
        String consulta = "SELECT DISTINCT rut_jugador FROM grupo, jugador_grupo, torneo "
                + "WHERE torneo.id_torneo = grupo.id_torneo AND grupo.id_grupo = jugador_grupo.id_grupo "
                + "AND torneo.nombre = ? AND torneo.fecha = ?";
        LinkedList<String> jugadores = new LinkedList<>();
        for (int rut : consultarEnteros(consulta, nombreTorneo, fechaTorneo)) {
            jugadores.add(JugadorDAO.getInstance().obtenerNombre(rut));
        }
        Object[] datos = new Object[jugadores.size()];
        for (int i = 0; i < jugadores.size(); i++) {
            datos[i] = jugadores.get(i);
        }
        return datos;
    }

    /**
     * Same lookup as the four-argument version, but by name and date only. Tournaments of
     * different leagues or categories that share both values all match, and the last id returned
     * wins.
     */
    public int obtenerIdTorneo(String nombreTorneo, String fechaTorneo) {
        String consulta = "SELECT id_torneo FROM torneo WHERE nombre = ? "
                + "AND fecha = ?";
        LinkedList<Integer> ids = consultarEnteros(consulta, nombreTorneo, fechaTorneo);
        int id_torneo = ids.isEmpty() ? 0 : ids.getLast();
        return id_torneo;
    }

    /**
     * Returns a player's puntaje for one tournament as text, or "0" when no ranking row exists.
     */
    public String obtenerPuntaje(int idtorneo, int rutJugador) {
        String consulta = "SELECT puntaje FROM ranking WHERE id_torneo = '" + idtorneo + "' AND rut_jugador = '" + rutJugador + "'";
        System.out.println(consulta);
        int puntaje = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                puntaje = rs.getInt(1);
            }
        } catch (SQLException e) {

        }
        return puntaje + "";
    }

    /**
     * Same as obtenerPuntaje, but for the bonificacion column.
     */
    public String obtenerBonificacion(int idtorneo, int rutJugador) {
        String consulta = "SELECT bonificacion FROM ranking WHERE id_torneo = '" + idtorneo + "' AND rut_jugador = '" + rutJugador + "'";
        int bonificacion = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                bonificacion = rs.getInt(1);
            }
        } catch (SQLException e) {

        }
        return bonificacion + "";
    }
    
}
