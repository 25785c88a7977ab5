package Persistencia;

import Logica.Grupo;
import Logica.Partido;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class GrupoDAO extends ConsultorDAO{
    private static GrupoDAO instancia = null;


    
    
    public static GrupoDAO getInstance() {
        if(instancia == null) {
            instancia = new GrupoDAO();
        }
        return instancia;
    }
    
    
    /**
     * Agrega un nuevo grupo dado los parametros
     * @param idtorneo
     * @param cantjugadores
     * @param nroGrupo
     * @return
     */
    public Grupo agregarGrupo(int idtorneo, int cantjugadores, int nroGrupo){
        String consulta = "INSERT INTO `grupo`(`id_torneo`, `cant_jugadores`, `primer_lugar`, `segundo_lugar`, `numero_grupo`) "
                + "VALUES ('"+idtorneo+"','"+cantjugadores+"',null,null, '"+nroGrupo+"')";
        executeQuery(consulta);
        System.out.println(consulta);
        
        consulta = "SELECT `id_grupo`"
                + "FROM `grupo`"
                + " WHERE id_torneo = '"+idtorneo+"'"
                + " AND numero_grupo = '"+nroGrupo+"'";
        ResultSet rs = selectQuery(consulta);
        int id_grupo = 0;
        try{
            while(rs.next()){
                id_grupo = rs.getInt(1);
            }
        }catch(SQLException e){}
        Grupo aux = new Grupo(cantjugadores, id_grupo);
        return aux;
    }
    
    /**
     * Busca los grupos dada una id de torneo
     * @param idTorneo
     * @return ComboBoxModel con los numero de grupo
     */
    public ComboBoxModel obtenerGrupos(int idTorneo){
        String consulta = "SELECT `numero_grupo`"
                + " FROM `grupo` "
                + "WHERE id_torneo = '"+idTorneo+"'";
        LinkedList<String> datos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        DefaultComboBoxModel aux;
        String[] grupos;
        try{
            while(rs.next()){
                datos.add(rs.getString(1));
            }
        }catch(SQLException e){}
        grupos = new String[datos.size()];
        for (int i = 0; i < datos.size(); i++) {
            grupos[i] = datos.get(i);
        }
        aux = new DefaultComboBoxModel<>(grupos);
        return aux;
    }  
    
    
    /**
     * Busca la id del grupo dada la id del torneo y el numero del grupo
     * @param idTorneo -> id del torneo
     * @param grupo -> Numero del grupo en torneo
     * @return idgrupo en la base de datos 
     */
    public int obtenerIdGrupo(int idTorneo, int grupo){
        String consulta = "SELECT `id_grupo`"
                + "FROM `grupo`"
                + " WHERE id_torneo = '"+idTorneo+"' and numero_grupo = '"+grupo+"'";
        int idGrupo = 0;
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                idGrupo = rs.getInt(1);
            }
        }catch(SQLException e){}
        return idGrupo;
    }
    
    
    /**
     * Crea todos los partidos posibles para los jugadores
     * @param jugadores -> lista de los nombres de los jugadores del grupo
     * @param id_grupo -> id del grupo
     */
    public void agregarPartidos(LinkedList<String> jugadores, int id_grupo){
        LinkedList<String> rutjugadores = new LinkedList<>();
        for(int i=0; i<jugadores.size();i++){
            rutjugadores.add(JugadorDAO.getInstance().obtenerRut(jugadores.get(i))+"");
        }
        int id_partido;
        String aux;
        while(!rutjugadores.isEmpty()){
            aux = rutjugadores.removeFirst();
            for(int i=0; i<rutjugadores.size(); i++){
                id_partido = PartidoDAO.getInstance().agregarPartido(Integer.parseInt(aux), Integer.parseInt(rutjugadores.get(i)));
                PartidoEnGrupoDAO.getInstance().agregarPartidoEnGrupo(id_partido, id_grupo);
            }
        }
    }
    
    
    /**
     * Verifica si todos los partidos han sido jugados en el grupo del torneo
     * @param id_grupo -> Grupo del torneo
     * @return si estan todos los resultados o no
     */
    public boolean verificarPartidosJugados(String id_grupo){
        boolean control = true;
        String consulta = "SELECT A.rut_jugador1, A.rut_jugador2\n" +
"FROM (SELECT partido.id_partido, rut_jugador1, rut_jugador2, id_grupo FROM partido INNER JOIN partido_grupo ON partido.id_partido = partido_grupo.id_partido)A, \n" +
"(SELECT id_partido, rut_jugador1, rut_jugador2, puntos\n" +
"FROM (SELECT * FROM partido LEFT JOIN (SELECT SUM(puntos) as puntos, id_partido as idpartido\n" +
"FROM (SELECT (SUM(puntos_jugador1)) as puntos, id_partido FROM set_partido GROUP BY id_partido\n" +
"UNION\n" +
"SELECT (SUM(puntos_jugador2)) as puntos, id_partido FROM set_partido GROUP BY id_partido)aa\n" +
"GROUP BY id_partido) suma_puntos ON partido.id_partido = suma_puntos.idpartido) AUX)B\n" +
"WHERE A.id_partido = B.id_partido\n" +
"AND A.id_grupo = '"+id_grupo+"'\n"+
"AND B.puntos IS null";
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                control = false;
            }
        }catch(SQLException e){control = false;}
        return control;
    }
    
    /**
     * Devuelve las id de los partidos de un grupo dado
     * @param id_grupo
     * @return id partidos del grupo
     */
    public LinkedList<String> obtenerPartidos(String id_grupo){
        String consulta = "SELECT id_partido FROM partido_grupo WHERE id_grupo = '"+id_grupo+"'";
        LinkedList<String> partidos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                partidos.add(rs.getInt(1)+"");
            }
        }catch(SQLException e){}
        return partidos;
    }
    
    /**
     * Busca los resultados de los partidos del grupo
     * @param id_grupo
     * @return partidos con sus resultados
     */
    public LinkedList<Partido> obtenerResultadosPartido(int id_grupo){
        String consulta = "SELECT grupo.id_torneo, grupo.id_grupo, partido_grupo.id_partido, GANADOS.rut1, GANADOS.sets1, PUNTOS.puntos1, GANADOS.rut2, GANADOS.sets2, PUNTOS.puntos2\n" +
"FROM (SELECT B.id_partido, A.rut_jugador as rut1, A.sets as sets1, B.rut_jugador as rut2, B.sets as sets2 FROM (SELECT id_partido, rut_jugador, COUNT(nro_set) as sets\n" +
"FROM (SELECT id_partido, rut_jugador1 as rut_jugador, nro_set FROM resultado WHERE id_grupo = '"+id_grupo+"' AND puntos_jugador1 > puntos_jugador2)AUX\n" +
"GROUP BY id_partido, rut_jugador)A RIGHT JOIN (SELECT id_partido, rut_jugador, COUNT(nro_set) as sets\n" +
"FROM (SELECT id_partido, rut_jugador2 as rut_jugador, nro_set FROM resultado WHERE id_grupo = '"+id_grupo+"' AND puntos_jugador1 < puntos_jugador2)AUX\n" +
"GROUP BY id_partido, rut_jugador)B ON A.id_partido = B.id_partido\n" +
"UNION \n" +
"SELECT A.id_partido, A.rut_jugador as rut1, A.sets as sets1, B.rut_jugador as rut2, B.sets as set2 FROM (SELECT id_partido, rut_jugador, COUNT(nro_set) as sets\n" +
"FROM (SELECT id_partido, rut_jugador1 as rut_jugador, nro_set FROM resultado WHERE id_grupo = '"+id_grupo+"' AND puntos_jugador1 > puntos_jugador2)AUX\n" +
"GROUP BY id_partido, rut_jugador)A LEFT JOIN (SELECT id_partido, rut_jugador, COUNT(nro_set) as sets\n" +
"FROM (SELECT id_partido, rut_jugador2 as rut_jugador, nro_set FROM resultado WHERE id_grupo = '"+id_grupo+"' AND puntos_jugador1 < puntos_jugador2)AUX\n" +
"GROUP BY id_partido, rut_jugador)B ON A.id_partido = B.id_partido)GANADOS,\n" +
"(SELECT A.id_partido, puntos1, puntos2 FROM\n" +
"(SELECT partido.id_partido, SUM(puntos_jugador1) as puntos1 FROM partido, \n" +
"set_partido WHERE partido.id_partido = set_partido.id_partido\n" +
"GROUP BY partido.id_partido, partido.rut_jugador1)A,(SELECT partido.id_partido, SUM(puntos_jugador2) as puntos2 FROM partido, \n" +
"set_partido WHERE partido.id_partido = set_partido.id_partido\n" +
"GROUP BY partido.id_partido, partido.rut_jugador2)B\n" +
"WHERE A.id_partido = B.id_partido)PUNTOS, partido_grupo, grupo\n" +
"WHERE GANADOS.id_partido = PUNTOS.id_partido\n" +
"AND PUNTOS.id_partido = partido_grupo.id_partido\n" +
"AND partido_grupo.id_grupo = grupo.id_grupo";
        LinkedList<Partido> partidos = new LinkedList<>();
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                Partido aux= new Partido(rs.getInt(3), rs.getInt(5), rs.getInt(8),  
                        rs.getInt(6), rs.getInt(9), rs.getInt(4), rs.getInt(7));
                if(aux.getRutJugador1() == 0){
                    aux.buscarJugador1();
                }else if(aux.getRutJugador2() == 0){
                    aux.buscarJugador2();
                }
                partidos.add(aux);
            }
        }catch(SQLException e){}
        return partidos;
    }
    
    
    /**
     * Actualiza el primero de un grupo en la base de datos
     * @param primero
     * @param id_grupo 
     */
    public void setPrimero(String primero, int id_grupo){
        String consulta = "UPDATE `grupo` SET primer_lugar = ? WHERE id_grupo = ?";
        executeQuery(consulta, primero, id_grupo);
    }
    
    /**
     * Actualiza el segundo un grupo en la base de datos
     * @param segundo
     * @param id_grupo 
     */
    public void setSegundo(String segundo, int id_grupo){
        String consulta = "UPDATE `grupo` SET segundo_lugar = ? WHERE id_grupo = ?";
        executeQuery(consulta, segundo, id_grupo);
    }
    
    
    /**
     * Busca los puntos (sets ganados) de un jugador en un grupo dado
     * @param rut rut del jugador
     * @param id_grupo id del grupo
     * @return los puntos del jugador en el grupo
     */
    public int obtenerPuntos(String rut, String id_grupo){
        String consulta = "SELECT SUM(sets) as setsG, rut\n" +
"FROM (SELECT COUNT(nro_set) as sets, rut\n" +
"FROM (SELECT partido.id_partido, partido.rut_jugador1 AS rut, partido_grupo.id_grupo, set_partido.nro_set FROM partido, partido_grupo, set_partido WHERE partido.id_partido = partido_grupo.id_partido AND partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2\n" +
"UNION \n" +
"SELECT partido.id_partido, partido.rut_jugador2 AS rut, partido_grupo.id_grupo, set_partido.nro_set FROM partido, partido_grupo, set_partido WHERE partido.id_partido = partido_grupo.id_partido AND partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2)AUX \n" +
"WHERE rut = '"+rut+"'\n"+
"AND id_grupo = '"+id_grupo+"'\n" +
"GROUP BY id_partido, rut)S\n" +
"GROUP BY rut";
        int puntaje = 0;
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                puntaje = rs.getInt(1);
            }
        }catch(SQLException e){}
        return puntaje;
    }
    
    
    /**
     * Cuenta los sets perdidos de un jugador en un grupo
     * @param rut -> rut del jugador
     * @param id_grupo -> grupo que se esta consultando
     * @return sets perdidos de un jugador
     */
    public int obtenerPerdidos(String rut, String id_grupo){
        String consulta = "SELECT SUM(sets) as setsG, rut\n" +
"FROM (SELECT COUNT(nro_set) as sets, rut\n" +
"FROM (SELECT partido.id_partido, partido.rut_jugador1 AS rut, partido_grupo.id_grupo, set_partido.nro_set FROM partido, partido_grupo, set_partido WHERE partido.id_partido = partido_grupo.id_partido AND partido.id_partido = set_partido.id_partido AND puntos_jugador1 < puntos_jugador2\n" +
"UNION \n" +
"SELECT partido.id_partido, partido.rut_jugador2 AS rut, partido_grupo.id_grupo, set_partido.nro_set FROM partido, partido_grupo, set_partido WHERE partido.id_partido = partido_grupo.id_partido AND partido.id_partido = set_partido.id_partido AND puntos_jugador1 > puntos_jugador2)AUX \n" +
"WHERE rut = '"+rut+"'\n"+
"AND id_grupo = '"+id_grupo+"'\n" +
"GROUP BY id_partido, rut)S\n" +
"GROUP BY rut";
        int puntaje = 0;
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                puntaje = rs.getInt(1);
            }
        }catch(SQLException e){}
        return puntaje;
    }
    
    
    /**
     * Obtiene el grupo en el que esta el jugador en el torneo
     * @param rut -> nombre del jugador, del que se busca su rut
     * @param idtorneo -> torneo que se busca en grupo
     * @return grupo del jugador
     */
    public String obtenerNumeroGrupo(String rut, int idtorneo){
        int rutaux = JugadorDAO.getInstance().obtenerRut(rut);
        String consulta = "SELECT DISTINCT numero_grupo FROM jugador_grupo, grupo WHERE jugador_grupo.id_grupo = grupo.id_grupo AND id_torneo = '"+idtorneo+"' AND rut_jugador = '"+rutaux+"'";
        String numeroGrupo = "GRUPO ";
        ResultSet rs = selectQuery(consulta);
        try{
            while(rs.next()){
                numeroGrupo += rs.getInt(1);
            }
        }catch(SQLException e){}
        return numeroGrupo;
    }
}
