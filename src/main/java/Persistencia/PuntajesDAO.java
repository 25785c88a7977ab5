/*
 * Stores and reads a category's point table (puntajes, keyed by place text) and bonus table
 * (bonificacion, keyed by numeric place). Each reader returns the value of the last matching row,
 * or 0 when none is found or a SQLException occurs. String and object inputs pass through
 * escaparLiteral before they are placed between quotes.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Puntajes: clase encargada de todas las consultas relacionadas con los puntajes y bonificaciones de una categoría
 */

public class PuntajesDAO extends ConsultorDAO{
    

    private static PuntajesDAO instancia = null;

    /**
     *
     * @return Instancia
     */

    public static PuntajesDAO getInstance(){
        if (instancia == null)
            instancia = new PuntajesDAO();
    return instancia;
    }
    
    // INGRESAR PUNTAJES

    public void agregarBonificacion(int id_categoria, int pos_jugador, int bonificacion) {
        String consulta = "INSERT INTO `bonificacion`(`id_categoria`, `lugar_jugador`, `bonificacion`) VALUES ('"+id_categoria+"','"+pos_jugador+"','"+bonificacion+"')";
        this.executeQuery(consulta);
    }

    /**
     * Takes place first and then category, the reverse order of agregarBonificacion.
     */
    public int obtenerBonificacion(int pos_jugador,int id_categoria) {
        String consulta = "SELECT bonificacion FROM bonificacion WHERE id_categoria = '"+id_categoria+"' "
                        + "AND lugar_jugador = '"+pos_jugador+"'";
        int bonificacion = 0;
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                bonificacion = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return bonificacion;
    }
    
    /**
     * puntaje may be any object; its String.valueOf text is stored, so null becomes the text
     * "null".
     */
    public void agregarPuntaje(int id_categoria, String lugar, Object puntaje) {
        String consulta = "INSERT INTO `puntajes`(`id_categoria`, `lugar_jugador`, `puntaje`) VALUES ('"+id_categoria+"','"+escaparLiteral(lugar)+"','"+escaparLiteral(puntaje)+"')";
        this.executeQuery(consulta);
    }

    /**
     * lugar is compared as text, so it must match the stored place exactly.
     */
    public int obtenerPuntaje(String lugar, int id_categoria) {
        String consulta = "SELECT puntaje FROM puntajes WHERE id_categoria = '"+id_categoria+"' "
                        + "AND lugar_jugador = '"+escaparLiteral(lugar)+"'";
        int puntaje = 0;
        ResultSet rs = this.selectQuery(consulta);
        try {
            while (rs.next()) {
                puntaje = rs.getInt(1);
            }
        } catch (SQLException e) {}
        return puntaje;
    }

    /**
     * Doubles each backslash and each single quote so the value stays inside its quoted SQL
     * literal. Example: it's becomes it''s, which the database reads back as it's.
     */
    private static String escaparLiteral(Object valor) {
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }
}
