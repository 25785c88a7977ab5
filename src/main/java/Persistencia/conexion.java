/*
 * Opens JDBC connections to a MySQL database for the DAOs. conectar reads the URL, user and
 * password from system properties, falling back to built-in defaults when a property is unset. It
 * loads the driver class, stores the new connection in a static field and returns that field.
 * cerrarConexion closes whatever connection the caller passes in.
 */
package Persistencia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * Maneja las conexiones con la base de datos utilizando MySQL.
 *
 */
public class conexion {

    private static Connection conexion;
    private static Statement sentencia;
    private static ResultSet resultado;
    private static String query = "";

    private static conexion instancia = null;

    public static void Conexion() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. conectar is
     * static, so it can be called without an instance.
     */
    public static conexion getInstance() {
        if (instancia == null) {
            instancia = new conexion();
        }
        return instancia;
    }

    /*
     Usado para conectar con la base de datos
     y obtener la conexión.
     */
    public static Connection conectar() {
        // Passing -Ddb.url, -Ddb.user or -Ddb.password at startup replaces the matching default.
        String ruta = System.getProperty("db.url", "jdbc:mysql://203.0.113.10/app_db");
        String usuario = System.getProperty("db.user", "db_user");
        String password = System.getProperty("db.password", "CHANGE_ME");
        try {
            // Loading the driver class registers it with DriverManager, so it must run before
            // getConnection.
            Class.forName("com.mysql.jdbc.Driver").newInstance();
            conexion = DriverManager.getConnection(ruta, usuario, password);
            System.out.println("CONECTO BIEN!!!");
        } catch (SQLException e) {
            // On any failure the method still returns the static field. That is the connection
            // from an earlier successful call, or null if none was ever made.
            JOptionPane.showMessageDialog(null, "No se puede conectar!");
            System.err.print(e);
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(null, "No se encuentra el driver");
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {

        }
        return conexion;
    }

    public static void cerrarConexion(Connection conexion) throws SQLException {
        conexion.close();
    }

}
