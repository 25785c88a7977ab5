package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class LigaDAO extends ConsultorDAO{
    private static LigaDAO instancia = null;
    
    
    /**
     * Retorna una instancia de LigaDAO
     * @return
     */
    public static LigaDAO getInstance(){
        if(instancia == null){
            instancia = new LigaDAO();
        }
        return instancia;
    }
    
    
    /**
     * Agregar una nueva liga en el sistema
     * @param nombre -> nombre de la liga
     * 
     */
    public void agregarLiga(String nombre){
        String consulta= "INSERT INTO `liga`(`nombre_liga`, `estado_liga`) VALUES "
                + "(?,'Abierta')";
        executeQuery(consulta, nombre);
    }
    
    /**
     * Busca todas las ligas agregadas en el sistema
     * @return Object nombre de las ligas
     */
    public Object[] obtenerLigas(){
        LinkedList<String> ligas = new LinkedList<>();
        String consulta = "SELECT `nombre_liga`"
                + " FROM `liga`";
        
        ResultSet rs = selectQuery(consulta);
        
        try{
            while(rs.next()){
                ligas.add(rs.getString(1));
            }
        }catch(SQLException e){}
        Object datos[] = new Object[ligas.size()];
        for(int i=0; i<ligas.size(); i++){
            datos[i]=ligas.get(i);
        }
        return datos;
    }
    
    
    /**
     * Obtiene la id de una liga dado su nombre
     * @param liga
     * @return ID de la liga en el sistema
     */
    public int obtenerIdLiga(String liga){
        String consulta = "SELECT `id_liga` FROM `liga` WHERE nombre_liga = ?";
        ResultSet rs = selectQuery(consulta, liga);
        int id_liga = 0;
        try{
            while(rs.next()){
                id_liga = rs.getInt(1);
            }
        }catch(SQLException e){}
        return id_liga;
    }
    
    /**
     * Obtiene el nombre de una liga dada su id
     * @param idliga
     * @return Nombre de la liga
     */
    public String obtenerNombreLiga(int idliga){
        String consulta = "SELECT nombre_liga FROM liga WHERE id_liga = '"+idliga+"'";
        String liga = "";
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                liga = rs.getString(1);
            }
        }catch(SQLException e){}
        return liga;
    }
    
    
}
