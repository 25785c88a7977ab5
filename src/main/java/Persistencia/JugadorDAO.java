package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class JugadorDAO extends ConsultorDAO {

    private static JugadorDAO instancia = null;

    public static JugadorDAO getInstance() {
        if (instancia == null) {
            instancia = new JugadorDAO();
        }
        return instancia;
    }

    public void agregarJugador(String nombre, String rut, String telefono, int club, String mano, String madero, String reves, String derecho, String imagen) {
        String consulta = "INSERT INTO `jugador`(`rut`, `mano_habil`, `puntaje_acumulado`, `id_club`, `nombre`, `madero`, `goma_derecho`, `goma_reves`, `telefono`, `imagen`) "
                + "VALUES (?,?,?,?,?,?,?,?,?,?)";
        executeQuery(consulta, rut, mano, 0, club, nombre, madero, derecho, reves, telefono, imagen);
    }

    /**
     * Busca todos los jugadores creados en el sistema, sin incluir BYE ni WOO
     *
     * @return Object nombre de los jugadores
     */
    public Object[] obtenerJugadores() {
        LinkedList<String> jugadores = new LinkedList<>();
        String consulta = "SELECT `nombre`"
                + " FROM `jugador`";

        ResultSet rs = selectQuery(consulta);

        try {
            while (rs.next()) {
                jugadores.add(rs.getString(1));
            }
        } catch (SQLException e) {
        }
        Object datos[] = new Object[jugadores.size()];
        for (int i = 0; i < jugadores.size(); i++) {
            if (!jugadores.get(i).equalsIgnoreCase("BYE") && !jugadores.get(i).equalsIgnoreCase("WOO")) {
                datos[i] = jugadores.get(i);
            }
        }
        return datos;
    }

    /**
     * Busca el rut de un jugador dado su nombre
     *
     * @param nombre
     * @return rut del jugador
     */
    public int obtenerRut(String nombre) {
        String consulta = "SELECT `rut` FROM `jugador` WHERE nombre = ?";
        ResultSet rs = selectQuery(consulta, nombre);
        int rutJugador = 0;
        try {
            while (rs.next()) {
                rutJugador = rs.getInt(1);
            }
        } catch (SQLException e) {
        }
        return rutJugador;
    }

    /**
     * Obtiene el nombre de el jugador dado su rut
     *
     * @param rut
     * @return nombre del jugador
     */
    public String obtenerNombre(int rut) {
        String consulta = "SELECT `nombre` FROM `jugador` WHERE rut = '" + rut + "'";
        ResultSet rs = selectQuery(consulta);
        String nombre = "";
        try {
            while (rs.next()) {
                nombre = rs.getString(1);
            }
        } catch (SQLException e) {
        }
        return nombre;
    }

    /**
     * Busca los datos de un jugador dado su rut
     *
     * @param rut
     * @return datos del jugador, con el nombre de su club
     */
    public LinkedList<String> obtenerDatos(int rut) {
        String consulta = "SELECT * FROM `jugador` WHERE `rut` = '" + rut + "'";
        ResultSet rs = selectQuery(consulta);
        LinkedList<String> datos = new LinkedList<>();
        try {
            while (rs.next()) {
                datos.add(rs.getString(5));
                datos.addLast(rs.getString(9));
                datos.addLast(ClubDAO.getInstance().obtenerNombreClub(rs.getInt(4)));
                datos.addLast(rs.getString(2));
                datos.addLast(rs.getString(6));
                datos.addLast(rs.getString(8));
                datos.addLast(rs.getString(7));
                datos.addLast(rs.getString(10));
            }
        } catch (SQLException e) {
        }
        return datos;
    }

    /**
     * Metodo que actualiza los datos de un jugador dado los parametros ingresados
     * @param nombre
     * @param rut
     * @param telefono
     * @param club
     * @param mano
     * @param madero
     * @param reves
     * @param derecho
     * @param imagen 
     */
    public void modificarJugador(String nombre, String rut, String telefono, String club, String mano, String madero, String reves, String derecho, String imagen) {
        String consulta = "UPDATE `jugador`"
                + " SET "
                + "`mano_habil`=? "
                + ",`id_club`=?"
                + " ,`nombre`=?"
                + " ,`madero`=?"
                + " ,`goma_derecho`=?"
                + " ,`goma_reves`=?"
                + " ,`telefono`=?"
                + " ,`imagen`=?"
                + " WHERE `rut`= ?";
        executeQuery(consulta, mano, ClubDAO.getInstance().obtenerId(club), nombre, madero, derecho, reves, telefono, imagen, rut);
    }

    /**
     * Obtiene el club de un jugador dado su rut
     *
     * @param rut_jugador
     * @return Nombre del club del jugador
     */
    public String obtenerClub(int rut_jugador) {
        String consulta = "SELECT nombre_club FROM club, jugador WHERE jugador.id_club = club.id_club AND jugador.rut = '" + rut_jugador + "'";
        String club = "";
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                club = rs.getString(1);
            }
        } catch (SQLException e) {
        }
        return club;
    }
}
