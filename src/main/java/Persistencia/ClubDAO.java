/*
 * Adds clubs and maps between club names and ids over the shared ConsultorDAO connection, through
 * a lazily created single instance. Lookups return 0 or "" when nothing matches or the query
 * fails.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class ClubDAO extends ConsultorDAO{
    private static ClubDAO instancia = null;
    
    public static ClubDAO getInstance(){
        if(instancia == null){
            instancia = new ClubDAO();
        }
        return instancia;
    }
    
    /**
     * Insert errors are only logged inside executeQuery, and the caller gets no sign of failure.
     */
    public void agregarClub(String nombre) {
        String consulta="INSERT INTO `club`(`nombre_club`) VALUES (?)";
        this.executeQuery(consulta, nombre);
    }
    public Object[] obtenerClubes() {
        LinkedList<String> clubes=new LinkedList();
        String consulta="SELECT `nombre_club` FROM `club`";
        ResultSet rs=selectQuery(consulta);
        try {
           while(rs.next()){
               clubes.add(rs.getString(1));
           }
        }catch (SQLException e){
        }
        Object[] datos=new Object[clubes.size()];
        for(int i=0;i<clubes.size();i++){
            datos[i]=clubes.get(i);
        }
        return datos;
    }
    
    
    /**
     * With duplicate names, the id of the last row read wins.
     */
    public int obtenerId(String nombre){
        String consulta="SELECT `id_club` FROM `club` WHERE nombre_club = ?";
        ResultSet rs=selectQuery(consulta, nombre);
        int id=0;
        try{
            while(rs.next()){
                id=rs.getInt(1);
            }
        }catch(SQLException e){}
        return id;
    }

    /**
     * Visible only inside Persistencia; the id is an int, so it goes into the SQL as plain digits.
     */
    String obtenerNombreClub(int id){
        String consulta="SELECT `nombre_club` FROM `club` WHERE `id_club` = '"+id+"'";
        ResultSet rs=selectQuery(consulta);
        String nombreClub="";
        try{
            while(rs.next()){
                nombreClub=rs.getString(1);
            }
        }catch(SQLException e){}
        return nombreClub;
    }

}
