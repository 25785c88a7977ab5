package Persistencia;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * con is static, so every DAO shares one connection. Each new DAO replaces it with a fresh
 * conectar() result.
 */
public class ConsultorDAO {

    private static Connection con;
    public ConsultorDAO(){
        conexion c = conexion.getInstance();
        con=c.conectar();
    }

    /**
     * On a SQLException the error is logged and the ResultSet returned throws that same exception
     * on its first call, so each caller handles it in its own catch. The statement stays open
     * because closing it would also close the returned ResultSet.
     */
    public ResultSet selectQuery(String consulta) {
        Statement stm=null;
        ResultSet rs=null;
        try {
            stm =  con.createStatement();
            rs=stm.executeQuery(consulta);
        } catch (SQLException ex) {
            Logger.getLogger(ConsultorDAO.class.getName()).log(Level.SEVERE, null, ex);
            rs=fallida(ex);
        }
        return rs;
    }

    // Los valores se enlazan a los '?' de la consulta en orden
    public ResultSet selectQuery(String consulta, Object... parametros) {
        PreparedStatement stm=null;
        // If preparing or running the query fails, the error is logged and handed on as above.
        ResultSet rs=null;
        try {
            stm = con.prepareStatement(consulta);
            for(int i=0;i<parametros.length;i++){
                stm.setObject(i+1, parametros[i]);
            }
            rs=stm.executeQuery();
        } catch (SQLException ex) {
            Logger.getLogger(ConsultorDAO.class.getName()).log(Level.SEVERE, null, ex);
            rs=fallida(ex);
        }
        return rs;
    }

    // ResultSet de una consulta fallida: cada llamada lanza el error de la consulta
    private static ResultSet fallida(SQLException ex) {
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class<?>[] {ResultSet.class},
                (proxy, metodo, argumentos) -> { throw ex; });
    }

    /**
     * Failures are logged, not thrown, so callers cannot tell whether the statement ran.
     */
    public void executeQuery(String consulta) {
        Statement stm=null;
        try {
            stm =  con.createStatement();
            stm.execute(consulta);
        } catch (SQLException ex) {
            Logger.getLogger(ConsultorDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
               try {
                   if(stm!=null)
                       stm.close();
               } catch (SQLException ex) {
                  System.out.println("LA CONECCION NO FUE CERRADA");
               }
           }
    }

    // Los valores se enlazan a los '?' de la consulta en orden
    public void executeQuery(String consulta, Object... parametros) {
        PreparedStatement stm=null;
        try {
            stm = con.prepareStatement(consulta);
            for(int i=0;i<parametros.length;i++){
                stm.setObject(i+1, parametros[i]);
            }
            stm.execute();
        } catch (SQLException ex) {
            Logger.getLogger(ConsultorDAO.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
               try {
                   // stm is null when prepareStatement failed.
                   if(stm!=null)
                       stm.close();
               } catch (SQLException ex) {
                  System.out.println("LA CONECCION NO FUE CERRADA");
               }
           }
    }

    /**
     * Null until some DAO has been constructed.
     */
    public static Connection getConnection() {
        return con;
    }
    
}
