/*
 * Reads and writes categories and their bonus and score tables through the one static connection
 * that ConsultorDAO's constructor takes from conexion. Lookups loop over every row and keep the
 * last value, so a missing row leaves the default, 0 or empty text. A failed query hands back a
 * ResultSet whose first call throws, and the empty catch blocks swallow that, so errors also
 * surface only as those defaults.
 */
package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class CategoriaDAO extends ConsultorDAO {
    private static CategoriaDAO instancia = null;
    
    /**
     * Creates the instance on the first call and reuses it afterwards; creating it runs
     * ConsultorDAO's constructor, which reassigns the shared static connection.
     */
    public static CategoriaDAO getInstance(){
        if(instancia == null){
            instancia = new CategoriaDAO();
        }
        return instancia;
    }
    /**
     * Inserts and then reselects by name; names are not checked for uniqueness here, so with two
     * rows of the same name the id of the last row read is returned, and 0 when nothing is found
     * or the select fails.
     */
    public int agregarCategoria(String nombre) {
        int id=0;
        String consulta="INSERT INTO `categoria`(`nombre_categoria`) VALUES (?)";
        this.executeQuery(consulta, nombre);
        consulta="SELECT `id_categoria` FROM `categoria` WHERE nombre_categoria = ?";
        ResultSet rs=selectQuery(consulta, nombre);
        try {
        while(rs.next()){
            id=rs.getInt(1);
        }
    } catch (SQLException e){
    }
    return id;
    }

    public Object[] obtenerCategorias() {
        LinkedList<String> categorias=new LinkedList();
        String consulta="SELECT `nombre_categoria` FROM `categoria`";
        ResultSet rs=selectQuery(consulta);
        try {
           while(rs.next()){
               categorias.add(rs.getString(1));
           }
        }catch (SQLException e){
        }
        // Copied into an Object[] in row order; the array is empty when there are no rows or the
        // query failed.
        Object[] datos=new Object[categorias.size()];
        for(int i=0;i<categorias.size();i++){
            datos[i]=categorias.get(i);
        }
        return datos;
    }
    
    public int obtenerIdCategoria(String categoria){
        String consulta="SELECT `id_categoria` FROM `categoria` WHERE nombre_categoria = ?";
        ResultSet rs=selectQuery(consulta, categoria);
        int id_categoria=0;
        try{
            while(rs.next()){
                id_categoria=rs.getInt(1);
            }
        }catch(SQLException e){}
        return id_categoria;
    }

    /**
     * Works in two steps: the distinct category ids used by the league's tournaments, then one
     * name lookup per id. A slot stays null when its id has no category row.
     */
    public Object[] obtenerCategoriasLiga(String nombreLiga) {
        int id_liga=LigaDAO.getInstance().obtenerIdLiga(nombreLiga);
        String consulta="SELECT DISTINCT `id_categoria` FROM `torneo` WHERE id_liga='"+id_liga+"'";
        LinkedList<String> categorias=new LinkedList();
        ResultSet rs=selectQuery(consulta);
        try {
           while(rs.next()){
               categorias.add(rs.getInt(1)+"");
           }
        }catch (SQLException e){
        }
        Object[] datos=new Object[categorias.size()];
        for(int i=0;i<categorias.size();i++){
                consulta="SELECT `nombre_categoria` FROM `categoria` WHERE id_categoria='"+categorias.get(i)+"'";
                rs=selectQuery(consulta);
                try {
                   while(rs.next()){
                       datos[i]=rs.getString(1);
                   }
                }catch (SQLException e){
                }
        }
        return datos;
    }

    public int obtenerPuntaje(int id_categoria, int lugar) {
        return 0;
    }

    public int obtenerBonificacion(int id_categoria, int lugarContrario) {
       return 0;
    }

    public String obtenerNombreCategoria(int idcategoria) {
        String consulta="SELECT nombre_categoria FROM categoria WHERE id_categoria = '"+idcategoria+"'"; 
        String categoria="";
        ResultSet rs=selectQuery(consulta);
        try{
            while(rs.next()){
                categoria=rs.getString(1);
            }
        }catch(SQLException e){}
        return categoria;
    }

    /**
     * Returns the bonus for a category and place as text, such as "5", and "" when no row matches.
     */
    public Object obtenerBonificaciones(int id_categoria,String lugar) {
        String consulta="SELECT bonificacion FROM `bonificacion` WHERE id_categoria = '"+id_categoria+"' AND lugar_jugador = ?";
        String bonificacion="";
        ResultSet rs=selectQuery(consulta, lugar);
        try{
            while(rs.next()){
                bonificacion=rs.getInt(1)+"";
            }
        }catch(SQLException e){}
        return bonificacion;
    }

    /**
     * Same contract as obtenerBonificaciones: text result, "" when no row matches, last row wins.
     */
    public Object obtenerPuntajes(int id_categoria, String lugar) {
        String consulta="SELECT puntaje FROM `puntajes` WHERE id_categoria = '"+id_categoria+"' AND lugar_jugador = ?";
        String puntaje="";
        ResultSet rs=selectQuery(consulta, lugar);
        try{
            while(rs.next()){
                puntaje=rs.getInt(1)+"";
            }
        }catch(SQLException e){}
        return puntaje;
    }

}
