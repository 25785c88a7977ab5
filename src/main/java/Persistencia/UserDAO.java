/*
 * Checks login details against the usuario table: compararUser reads every row through the shared
 * instance and reports whether any row matches the name, ignoring case, and the password, compared
 * exactly.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;

public class UserDAO extends ConsultorDAO {

    private static UserDAO instancia = null;

    public static UserDAO getInstance() {
        if (UserDAO.instancia == null) {
            UserDAO.instancia = new UserDAO();
        }
        return instancia;
    }

    /**
     * Reads columns 1 and 2 as name and password. The loop only ever sets valido to true, so once
     * a row matches, later rows cannot undo it.
     */
    public boolean compararUser(String nombre, String pass) {
        boolean valido = false;
        String consulta = "SELECT * FROM usuario";
        ResultSet rs = selectQuery(consulta);
        String[] datos = new String[2];
        try {
            while (rs.next()) {
              datos[0]=rs.getString(1);
              datos[1]=rs.getString(2);
              if (datos[0].equalsIgnoreCase(nombre)&&datos[1].equals(pass)){
                  valido = true;
              }
            }
        } catch (SQLException e) {
            System.err.print(e);
        }
        return valido;
    }
    
    
}
