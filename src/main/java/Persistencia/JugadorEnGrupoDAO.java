package Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class JugadorEnGrupoDAO extends ConsultorDAO{
    private static JugadorEnGrupoDAO instancia = null;
    
    
    /**
     * Retorna una instancia de JugadorEnGrupoDAO
     * @return una instancia de JugadorEnGrupoDAO
     * 
     */
    public static JugadorEnGrupoDAO getInstance(){
        if(instancia == null){
            instancia = new JugadorEnGrupoDAO();
        }
        return instancia;
    }
    
    /**
     * Agrega un jugador a un grupo con su respectiva prioridad
     * @param rut
     * @param idGrupo
     * @param prioridad
     */
    public void agregarJugadorEnGrupo(int rut, int idGrupo, int prioridad){
        String consulta ="INSERT INTO `jugador_grupo`(`rut_jugador`, `id_grupo`, `prioridad`)"
                + " VALUES ('"+rut+"','"+idGrupo+"','"+prioridad+"')";
        executeQuery(consulta);
        
    }
    
    /**
     * Busca a todos los jugadores que fueron ingresados a un grupo
     * @param idTorneo
     * @param grupo
     * @return Nombre de los jugadores en un grupo
     */
    public ComboBoxModel obtenerJugadorEnGrupo(int idTorneo, int grupo){
        int idGrupo = GrupoDAO.getInstance().obtenerIdGrupo(idTorneo, grupo);
        String consulta = "SELECT `rut_jugador`"
                + " FROM `jugador_grupo` "
                + "WHERE id_grupo = '"+idGrupo+"'";
        LinkedList<String> jugadores = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                int aux = rs.getInt(1);
                jugadores.add(JugadorDAO.getInstance().obtenerNombre(aux));
            }
            
        }catch(SQLException e){}
        String datos[] = new String[jugadores.size()];
        for(int i=0; i<jugadores.size(); i++){
            datos[i]=jugadores.get(i);
        }
        return new DefaultComboBoxModel<>(datos);
    }
    
    /**
     * Busca todos los jugadores de un grupo
     * @param id_grupo
     * @return ruts de los jugadores del grupo
     */
    public LinkedList<String> obtenerJugadores(String id_grupo){
        String consulta = "SELECT `rut_jugador`"
                + " FROM `jugador_grupo` "
                + "WHERE id_grupo = '"+id_grupo+"'";
        LinkedList<String> jugadores = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                jugadores.add(rs.getInt(1)+"");
            }    
        }catch(SQLException e){}
        return jugadores;
    }
    
    
}
