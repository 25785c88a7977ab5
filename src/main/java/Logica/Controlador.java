/*
 * Controlador sits between the Swing screens and the Persistencia DAO singletons: it turns names
 * into ids, turns DAO arrays and lists into list, combo and table models, and runs the operations
 * that take several steps. A tournament is built in three stages: groups are created and filled,
 * each group's first and second places are stored once every group match is played, and the
 * knockout bracket advances winners phase by phase. asignarPuntuaciones then writes ranking points
 * and bonuses per placing from the category's tables, applies walkover penalties and closes the
 * bracket. Every method reaches storage through each DAO's getInstance, so the controller keeps no
 * tournament state between calls.
 */
package Logica;

import Persistencia.CategoriaDAO;
import Persistencia.ClubDAO;
import Persistencia.GrupoDAO;
import Persistencia.JugadorDAO;
import Persistencia.JugadorEnGrupoDAO;
import Persistencia.LigaDAO;
import Persistencia.LlaveDAO;
import Persistencia.PartidoDAO;
import Persistencia.PartidoEnGrupoDAO;
import Persistencia.PartidoEnLlaveDAO;
import Persistencia.PuntajesDAO;
import Persistencia.RankingDAO;
import Persistencia.TorneoDAO;
import Persistencia.UserDAO;

import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Declares no instance fields, so every result comes from what the DAOs return at the time of the
 * call.
 */
public class Controlador {

    /**
     * Null until the first getInstance call and shared by every caller afterwards.
     */
    private static Controlador instancia = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Controlador getInstance() {
        if (instancia == null) {
            instancia = new Controlador();
        }
        
        return instancia;

    }

    /**
     * Static, so a login check doesn't need the instance; the DAO's boolean is returned unchanged.
     */
    public static boolean compararUsuario(String nombre, String pass) {
        return UserDAO.getInstance().compararUser(nombre, pass);
    }

    public void agregarClub(String nombre) {
        ClubDAO.getInstance().agregarClub(nombre);
    }

    public Object[] obtenerClubes() {
        return ClubDAO.getInstance().obtenerClubes();
    }

    /**
     * The club arrives as a name and is turned into its id through ClubDAO before the insert, so
     * the player row stores the id; every other argument is passed on untouched.
     */
    public void AgregarJugador(String nombre, String rut, String telefono, String club, String mano, String madero, String reves, String derecho, String imagen){
        int id_club = ClubDAO.getInstance().obtenerId(club);
        
        JugadorDAO.getInstance().agregarJugador(nombre, rut, telefono, id_club, mano, madero, reves, derecho, imagen);
        
    }
    /**
     * The category is inserted first because its returned id keys every bonus and points row
     * written below. tablaDatos must have at least 21 rows and tabladatosP at least 8, both read
     * from column 1. Bonus cells go through Integer.parseInt, so a blank or non-numeric cell
     * throws NumberFormatException after the category and any earlier rows are already stored. The
     * place points are passed on as raw cell objects.
     */
    public void agregarCategoria(String nombre, TableModel tablaDatos, TableModel tabladatosP){
        int id_categoria = CategoriaDAO.getInstance().agregarCategoria(nombre);
        
        int indice=0;
        while(indice<16){
            // Rows 0-15 of tablaDatos hold one bonus each for ranks 1 to 16. Row 16 is stored for
            // every rank from 17 to 31, and row 17 for every rank from 32 to 128. indice carries
            // over between the loops, so all 128 ranks get a value. Example: indice = 20 stores
            // rank 21 with the row-16 value.
            PuntajesDAO.getInstance().agregarBonificacion(id_categoria, indice+1, Integer.parseInt(tablaDatos.getValueAt(indice, 1).toString()));
            // Left at 16 when the loop ends, so the next loop starts at rank 17.
            indice++;
        }
        while(indice<31){
            PuntajesDAO.getInstance().agregarBonificacion(id_categoria, indice+1, Integer.parseInt(tablaDatos.getValueAt(16, 1).toString()));
            indice++;
        }
        while(indice<128){
            PuntajesDAO.getInstance().agregarBonificacion(id_categoria, indice+1, Integer.parseInt(tablaDatos.getValueAt(17, 1).toString()));
            indice++;
        }
        
        // Ranks 0, -1 and -2 take rows 18 to 20. asignarPuntuaciones looks up a bonus directly
        // under -1 or -2 when a bracket loser carries one of those values, and
        // obtenerBonificacionesCategoria shows them as Sin Ranking, WO and Bye.
        PuntajesDAO.getInstance().agregarBonificacion(id_categoria, 0, Integer.parseInt(tablaDatos.getValueAt(18, 1).toString()));
        PuntajesDAO.getInstance().agregarBonificacion(id_categoria, -1, Integer.parseInt(tablaDatos.getValueAt(19, 1).toString()));
        PuntajesDAO.getInstance().agregarBonificacion(id_categoria, -2, Integer.parseInt(tablaDatos.getValueAt(20, 1).toString()));
        
        // These labels, degree sign included, are the exact keys that asignarPuntuaciones and
        // obtenerPuntajesCategoria read back. tabladatosP needs 8 rows.
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "1°",  tabladatosP.getValueAt(0, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "2°",  tabladatosP.getValueAt(1, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "3°",  tabladatosP.getValueAt(2, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "4°",  tabladatosP.getValueAt(3, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "5°-8°",  tabladatosP.getValueAt(4, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "9°-16°",  tabladatosP.getValueAt(5, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "17°-32°",  tabladatosP.getValueAt(6, 1));
        PuntajesDAO.getInstance().agregarPuntaje(id_categoria, "Grupo",  tabladatosP.getValueAt(7, 1));
 
    }

    public void AgregarLiga(String nombre){
        
        LigaDAO.getInstance().agregarLiga(nombre);    
        
    }

    public Object[] obtenerLigas(){
       
        return LigaDAO.getInstance().obtenerLigas();
    }

    public Object[] obtenerCategorias(){
       return CategoriaDAO.getInstance().obtenerCategorias();
    }

    /**
     * Null entries in the DAO array are skipped, so the model holds only real players, in array
     * order.
     */
    public DefaultListModel obtenerJugadores(){
        DefaultListModel modelo = new DefaultListModel();
        
        Object [] jugadores = JugadorDAO.getInstance().obtenerJugadores();
        
        for(int i=0;i<jugadores.length;i++){
            
            if(jugadores[i]!=null)
                modelo.addElement(jugadores[i]);
            
            
        }
        
      return modelo;

    }

    /**
     * Creates the tournament and its groups, seeds one player per group, then fills the remaining
     * slots one player per open group per pass, preferring a player whose club isn't in that group
     * yet. The date string is the three parts joined with '-' exactly as given, with no padding.
     * Returns the new tournament id.
     */
    public int agregarTorneoClubesDistintos(String nombre,String dia,String mes,String anio,String liga,String categoria,Object[] jugadores,int[] grupo){

        LinkedList<Grupo> grupos = new LinkedList();
        int idliga=LigaDAO.getInstance().obtenerIdLiga(liga);
        int idCategoria= CategoriaDAO.getInstance().obtenerIdCategoria(categoria);
        String fecha = anio+"-"+mes+"-"+dia;

        // The tournament row must exist first, because its id is passed to every agregarGrupo
        // call.
        int idtorneo =  TorneoDAO.getInstance().agregarTorneo(idliga, idCategoria, nombre, fecha);
        int nroGrupo = 1;

        // Entry i of grupo says how many groups to create with i+2 as the second agregarGrupo
        // argument, while nroGrupo numbers all groups consecutively from 1. Example: grupo = {2,
        // 1} creates groups 1 and 2 with value 2 and group 3 with value 3.
        for(int i=0;i<grupo.length;i++){
            
            for(int j=0;j<grupo[i];j++){
                
                grupos.add(GrupoDAO.getInstance().agregarGrupo(idtorneo,i+2,nroGrupo));
                nroGrupo++;  

            }

        }

        // The first players in the array are the seeds: jugadores[0] goes to group 1, jugadores[1]
        // to group 2, and so on, so the array needs at least one player per group.
        for (int i=0;i<grupos.size();i++){


            grupos.get(i).agregarJugador(jugadores[i].toString());
        }
        
        // Total free slots across all groups after seeding; the fill loop runs until this reaches
        // 0.
        int disponibles = calcularCuposDisponibles(grupos);
        LinkedList<String> random = new LinkedList();
            System.out.println("Disponibles:"+disponibles);
        // Every player after the seeds forms the pool, kept in array order.
        for(int i=grupos.size();i<jugadores.length;i++){
            random.add(jugadores[i].toString());
            
        }


        while(disponibles>0){
                
            calcularGruposDisponibles(grupos);

            for(int i=0;i<grupos.size();i++){
                
                // Each open group gets exactly one player per pass. A candidate's club is found by
                // going from name to rut to club through JugadorDAO. Once control is true the scan
                // keeps going but removes no one else, so the index shift caused by
                // random.remove(j) can't pick a second player.
                if(!grupos.get(i).isFull()){
                    LinkedList<String> clubes= grupos.get(i).obtenerClubes();
                    boolean control = false;
                    // se busca el primer jugador cuyo club aún no está en el grupo
                    for(int j=0;j<random.size();j++){
                        
                    if(!clubes.contains(JugadorDAO.getInstance().obtenerClub(JugadorDAO.getInstance().obtenerRut(random.get(j))))&& !control){

                        grupos.get(i).agregarJugador(random.remove(j));
                        control=true;
                    }
                }
                // When every pool player shares a club with the group, the head of the pool is
                // taken anyway. removeFirst throws NoSuchElementException on an empty pool, so the
                // players left must cover the free slots.
                if(!control)
                grupos.get(i).agregarJugador(random.removeFirst());
                          
            }

        }

        // Recounted after each full pass, because groups may have filled during it.
        disponibles=calcularCuposDisponibles(grupos);

        }

        // Groups are committed and given their matches in creation order; the list is drained as
        // it goes, so it is empty when the id is returned.
        while(!grupos.isEmpty()){
            Grupo aux = grupos.removeFirst();
            aux.commit();
            GrupoDAO.getInstance().agregarPartidos(aux.obtenerJugadores(), aux.getIdGrupo());
        }

        return idtorneo;

    }

    /**
     * Same tournament and group creation as the other builders, but with no seeding and no club
     * check: players are dealt in array order, one per open group per pass.
     */
    public int agregarTorneoOffline(String nombre,String dia,String mes,String anio,String liga,String categoria,Object[] jugadores,int[] grupo){

        LinkedList<Grupo> grupos = new LinkedList();
        int idLiga=LigaDAO.getInstance().obtenerIdLiga(liga);
        int idCategoria= CategoriaDAO.getInstance().obtenerIdCategoria(categoria);
        String fecha = anio+"-"+mes+"-"+dia;

        int idtorneo =  TorneoDAO.getInstance().agregarTorneo(idLiga, idCategoria, nombre, fecha);
        int nroGrupo = 1;


        for(int i=0;i<grupo.length;i++){
            for(int j=0;j<grupo[i];j++){
                grupos.add(GrupoDAO.getInstance().agregarGrupo(idtorneo,i+2,nroGrupo));
                nroGrupo++;

            }

        }

        LinkedList<String> jugadoreslista = new LinkedList();
        for (int i=0;i<jugadores.length;i++){


            jugadoreslista.add(jugadores[i].toString());
        }    

        // With three open groups, players 0, 3 and 6 land in group 1 and players 1, 4 and 7 in
        // group 2; full groups are skipped on later passes. The while only re-checks for an empty
        // list after a whole pass, so players must not outnumber the free slots.
        while(!jugadoreslista.isEmpty()){
            for(int i=0;i<grupos.size();i++){
                if(!grupos.get(i).isFull()){
                    grupos.get(i).agregarJugador(jugadoreslista.removeFirst());
                }
            }

        }


        while(!grupos.isEmpty()){
            Grupo aux = grupos.removeFirst();
            aux.commit();
            GrupoDAO.getInstance().agregarPartidos(aux.obtenerJugadores(), aux.getIdGrupo());
            
        }

        return idtorneo;

    }

    /**
     * Seeds one player per group like agregarTorneoClubesDistintos, then fills the remaining slots
     * from consecutive slices of the player array, shuffling each slice so the order within a
     * slice doesn't decide which group a player joins.
     */
    public int agregarTorneo(String nombre,String dia,String mes,String anio,String liga,String categoria,Object[] jugadores,int[] grupo){

        LinkedList<Grupo> grupos = new LinkedList();
        LinkedList<String> jugadoreslista = new LinkedList();

        
        int idliga=LigaDAO.getInstance().obtenerIdLiga(liga);
        int idCategoria= CategoriaDAO.getInstance().obtenerIdCategoria(categoria);
        String fecha = anio+"-"+mes+"-"+dia;

        int idtorneo =  TorneoDAO.getInstance().agregarTorneo(idliga, idCategoria, nombre, fecha);
        int nroGrupo = 1;


        for(int i=0;i<grupo.length;i++){
            
            for(int j=0;j<grupo[i];j++){
                
                grupos.add(GrupoDAO.getInstance().agregarGrupo(idtorneo,i+2,nroGrupo));
                nroGrupo++;  

            }

        }

        for (int i=0;i<grupos.size();i++){


            grupos.get(i).agregarJugador(jugadores[i].toString());
        }
        
        int disponibles = calcularCuposDisponibles(grupos);
        LinkedList<String> random = new LinkedList();
            System.out.println("Disponibles:"+disponibles);


        // Example with 10 players, 3 groups and 7 free slots after seeding: the first pass
        // shuffles players 3 to 5, the next players 6 to 8 (if all three groups are still open),
        // and the last takes only player 9. The start index jugadores.length - disponibles works
        // only while the free slots equal the players not yet placed.
        while(disponibles>0){
                
            int gruposDisp = calcularGruposDisponibles(grupos);

            // The slice size equals the number of open groups, so each open group takes exactly
            // one player from the tail of the shuffled slice.
            random = calcularJugadores(jugadores, jugadores.length-disponibles, gruposDisp);
           
            for(int i=0;i<grupos.size();i++){
                
                if(!grupos.get(i).isFull()){
                    
                grupos.get(i).agregarJugador(random.removeLast());
                }

            }

        disponibles=calcularCuposDisponibles(grupos);

        }

        while(!grupos.isEmpty()){
            Grupo aux = grupos.removeFirst();
            aux.commit();
            GrupoDAO.getInstance().agregarPartidos(aux.obtenerJugadores(), aux.getIdGrupo());
        }

        return idtorneo;


    }

    /**
     * Looks up a player's rut by name.
     */
    public int obtenerRutJugador(String nombre){
        return JugadorDAO.getInstance().obtenerRut(nombre);
    }


  /**
   * Sums disponibilidadGrupo over the list; an empty list gives 0.
   */
  private  int calcularCuposDisponibles(LinkedList<Grupo> grupo){
        int disponibles=0;

        for(int i=0;i<grupo.size();i++){

            disponibles+=grupo.get(i).disponibilidadGrupo();

        }

      return disponibles;

    }
  /**
   * Counts groups whose disponibilidadGrupo is above 0, not the slots in them: two groups with 2
   * and 1 free slots give 2.
   */
  private  int calcularGruposDisponibles(LinkedList<Grupo> grupo){
        int disponibles=0;

        for(int i=0;i<grupo.size();i++){

            if (grupo.get(i).disponibilidadGrupo()>0){
                disponibles++;

            }

        }

      return disponibles;

    }

    /**
     * Copies jugadoresAcalcular entries starting at inicio as strings, then shuffles them. inicio
     * + jugadoresAcalcular must not pass the array length, or the copy throws
     * ArrayIndexOutOfBoundsException.
     */
    private LinkedList<String> calcularJugadores(Object [] jugadoresOriginal, int inicio, int jugadoresAcalcular){
        System.out.println("inicio = "+inicio+" | jugadoresACalcular = "+jugadoresAcalcular);
        LinkedList<String> jugadores = new LinkedList();
        for(int i=inicio;i<inicio+jugadoresAcalcular;i++){
            
            jugadores.add(jugadoresOriginal[i].toString());
            System.out.println(jugadoresOriginal[i].toString()+"agregado");
            
        }

        // se mezclan los jugadores moviendo uno al azar al final de la lista
        for(int j=0;j<jugadores.size();j++){
          // Math.random() lies in [0, 1), so the cast gives an index from 0 to size - 1. The size
          // is the same on every iteration, because each removal is followed by one add.
          int random =(int) (Math.random()*jugadores.size());
           String aux = jugadores.remove(random);
           // With distinct player names this finds nothing, because aux was already taken out by
           // index.
           jugadores.remove(aux);
            System.out.println(aux+"<--Jugador a agregar!"+jugadores.size());
           jugadores.add(aux);
           }
        return jugadores;

    }


    /**
     * Package-private. Turns the player's name into a rut, then stores the group membership with
     * the given priority.
     */
    void agregarJugadorEnGrupo(String nombreJugador, int idGrupo,int prioridad) {

        int rut = JugadorDAO.getInstance().obtenerRut(nombreJugador);

        JugadorEnGrupoDAO.getInstance().agregarJugadorEnGrupo(rut, idGrupo,prioridad);

        
    }


    public String obtenerNombreTorneo(int idTorneo){
        return TorneoDAO.getInstance().obtenerNombre(idTorneo);



    }

    /**
     * Returns the DAO's combo model as is, with no further filtering.
     */
    public ComboBoxModel obtenerGruposTorneo(int idTorneo){

        return GrupoDAO.getInstance().obtenerGrupos(idTorneo);
    }

    public ComboBoxModel obtenerJugadoresGrupo(int idTorneo, int grupo){
        return JugadorEnGrupoDAO.getInstance().obtenerJugadorEnGrupo(idTorneo, grupo);
    }

    public LinkedList<String> obtenerJugadoresPartido(int id_partido){
        return PartidoDAO.getInstance().obtenerJugadores(id_partido);
    }
    public String obtenerNombreJugador(int rutJugador){
        return JugadorDAO.getInstance().obtenerNombre(rutJugador);
    }


    public void agregarResultadoPartido(int[] setsJugador1, int[] setsJugador2, int id_partido) {
        PartidoDAO.getInstance().agregarResultadoPartido(setsJugador1, setsJugador2, id_partido);
        
    }

    /**
     * Finds a group match by its group and the two players' ruts.
     */
    public int obtenerIdPartidoGrupo(int id_grupo, int rut_jugador1, int rut_jugador2) {
        return PartidoEnGrupoDAO.getInstance().obtenerIdPartidoGrupo(id_grupo, rut_jugador1, rut_jugador2);
    }

    public int obtenerIdGrupo(int idtorneo,int numerogrupo){

        return GrupoDAO.getInstance().obtenerIdGrupo(idtorneo, numerogrupo);

    }

    public Object[] obtenerTorneos(){
        return TorneoDAO.getInstance().obtenerTorneos();
    }
    
    public Object[] obtenerCategoriasLiga(String nombreLiga){
        return CategoriaDAO.getInstance().obtenerCategoriasLiga(nombreLiga);
    }
    
    public Object[] obtenerTorneosCategoria(String categoria, String liga){
        return TorneoDAO.getInstance().obtenerTorneosCategoria(categoria,liga);
        
    }

    /**
     * torneoFecha must hold a name and a date separated by '/'. With no '/' at all, the second
     * nextToken throws NoSuchElementException. Empty tokens are skipped and tokens past the second
     * are ignored, so "A//x/y" yields torneo "A" and fecha "x".
     */
    public static int administrarTorneo(String torneoFecha, int id_liga, int id_categoria) {
        StringTokenizer st = new StringTokenizer(torneoFecha,"/");
        String torneo = st.nextToken();
        String fecha = st.nextToken();
        int id_torneo=obtenerIdTorneo(torneo, fecha ,id_liga, id_categoria );
        return id_torneo;
    }
    private static int obtenerIdTorneo(String torneo, String fecha, int id_liga, int id_categoria) {
       return TorneoDAO.getInstance().obtenerIdTorneo(torneo, fecha, id_liga, id_categoria);
    }

    public int obtenerIdLiga(String liga) {
        return LigaDAO.getInstance().obtenerIdLiga(liga);
    }

    public int obtenerIdCategoria(String categoria) {
        return CategoriaDAO.getInstance().obtenerIdCategoria(categoria);
    }

    /**
     * Passes the group number (nro_grupo), not a group id.
     */
    public ComboBoxModel obtenerPartidosGrupo(int id_torneo, int nro_grupo) {
        return PartidoEnGrupoDAO.getInstance().obtenerPartidos(id_torneo, nro_grupo);
    }

    public LinkedList<String> obtenerDatosJugador(int rut_jugador) {        
        return JugadorDAO.getInstance().obtenerDatos(rut_jugador);
    }
    /**
     * Unlike AgregarJugador, the club is passed on as the name given, with no lookup of its id.
     */
    public void ModificarJugador(String nombre, String rut, String telefono, String club, String mano, String madero, String reves, String derecho, String imagen){
        
        JugadorDAO.getInstance().modificarJugador(nombre, rut, telefono, club, mano, madero, reves, derecho, imagen);
    }

    /**
     * Stores first and second place for every group of the tournament, ranking players by match
     * wins, but only when verificarPartidosJugados reports every group complete. Otherwise nothing
     * is stored, and the returned flag tells the caller which case happened.
     */
    public boolean verificarGrupos(int idTorneo) {
        LinkedList<String> grupos = TorneoDAO.getInstance().obtenerGrupos(idTorneo);
        boolean control=true;
        for (int i=0;i<grupos.size();i++){

            if(!GrupoDAO.getInstance().verificarPartidosJugados(grupos.get(i))){
                control=false;
            }
        }
        if(control){
            for(int i=0;i<grupos.size();i++){
                System.out.println("Asignará a grupo "+grupos.get(i));

                // The group list holds ids as strings, so each one is parsed back to int for the
                // DAO calls.
                LinkedList<Partido> partidos = GrupoDAO.getInstance().obtenerResultadosPartido(Integer.parseInt(grupos.get(i)));
                LinkedList<String> aux = new LinkedList();
                // A group with a single match takes that match's winner as first and its loser as
                // second. An empty match list makes getFirst throw NoSuchElementException.
                if(partidos.size()<=1){
                    System.out.println("Solo hay un partido en el grupo"+grupos.get(i));
                     String primero = partidos.getFirst().obtenerGanador()+"";
                     String segundo=partidos.getFirst().obtenerPerdedor()+"";

                     GrupoDAO.getInstance().setPrimero(primero, Integer.parseInt(grupos.get(i)));
                     GrupoDAO.getInstance().setSegundo(segundo, Integer.parseInt(grupos.get(i)));

                }else{

                    System.out.println("Hay más de un partido en el grupo "+grupos.get(i));
                    LinkedList<String> jugador = new LinkedList();
                    

                    // aux holds each match's winner rut as a string, and jugador holds the
                    // distinct winners in order of their first win. A player who never won doesn't
                    // appear at all, so res.length counts only players with at least one win.
                    for(int j=0;j<partidos.size();j++){

                        aux.add(partidos.get(j).obtenerGanador()+"");

                        if(!jugador.contains(aux.get(j))){
                            jugador.add(aux.get(j));
                        }

                    }

                    String resultados [] = new String[jugador.size()];
                    int res [] = new int[jugador.size()];

                    for(int j=0;j<jugador.size();j++){
                          
                        resultados[j]=jugador.get(j);
                        res[j]=0;
                        System.out.println("Se agrego!->"+resultados[j]);
                        

                    }


                    // res[k] ends up as the number of matches won by resultados[k].
                    for(int j=0;j<partidos.size();j++){

                        for(int k=0;k<resultados.length;k++){

                            if(resultados[k].equalsIgnoreCase(partidos.get(j).obtenerGanador()+"")){

                                res[k]++;

                            }

                        }



                    }

                    // A bubble sort by wins, descending, that swaps only on a strict difference,
                    // so tied players keep the order of their first win. Example: winners A, B, A,
                    // C give [A, B, C] with wins [2, 1, 1], which is already in order.
                    for (int pasada=0;pasada<resultados.length-1;pasada++){
                    for (int j=0;j<resultados.length-1;j++){
                        if(res[j]<res[j+1]){
                            String auxResultados     = resultados[j];
                            int auxRes               = res[j];

                            resultados[j]   = resultados[j+1];
                            res[j]          = res[j+1];

                            resultados[j+1] = auxResultados;
                            res[j+1]        = auxRes;

                        }

                    }
                    }

                    //se comprueba si hay 3 o más jugadores con partidos ganados
                    if(res.length>2){
                        
                        //si el segundo lugar es distinto al tercer lugar
                        if(res[1]!=res[2]){

                            // Second place has strictly more wins than third, so the first two
                            // entries of the sorted list are stored.
                            System.out.println("se agregaran puntajes normales");
                            GrupoDAO.getInstance().setPrimero(resultados[0], Integer.parseInt(grupos.get(i)));
                            GrupoDAO.getInstance().setSegundo(resultados[1], Integer.parseInt(grupos.get(i)));

                        }
                        //si el segundo y tercer lugar tienen la misma cantidad de partidos ganados

                        else{

                            System.out.println("se agregarán jugadores según puntos");
                            // Each of the top three gets a net score from obtenerPuntos minus
                            // obtenerPerdidos, and the leader on wins is rescored too, so it can
                            // lose first place to a better net score. A fourth player with the
                            // same wins is not considered.
                            int puntaje0=GrupoDAO.getInstance().obtenerPuntos(resultados[0], grupos.get(i)); 
                            puntaje0-=GrupoDAO.getInstance().obtenerPerdidos(resultados[0], grupos.get(i));  

                            int puntaje1=GrupoDAO.getInstance().obtenerPuntos(resultados[1], grupos.get(i)); 
                            puntaje1-=GrupoDAO.getInstance().obtenerPerdidos(resultados[1], grupos.get(i));

                            int puntaje2=GrupoDAO.getInstance().obtenerPuntos(resultados[2], grupos.get(i));
                            puntaje2-=GrupoDAO.getInstance().obtenerPerdidos(resultados[2], grupos.get(i));

                            // The comparisons are strict. Example: scores 5, 8 and 3 make
                            // resultados[1] first and resultados[0] second. With 6, 6 and 2
                            // neither of the first two tests holds, so the final branch stores
                            // resultados[2] first and resultados[1] second.
                            if(((puntaje0>puntaje1))&&((puntaje0>puntaje2))){
                                System.out.println("Primero "+resultados[0]+"->"+res[0]);

                                GrupoDAO.getInstance().setPrimero(resultados[0], Integer.parseInt(grupos.get(i)));

                                if(puntaje1>puntaje2){
                                    GrupoDAO.getInstance().setSegundo(resultados[1], Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    GrupoDAO.getInstance().setSegundo(resultados[2], Integer.parseInt(grupos.get(i)));

                                }
                            }

                            else if(((puntaje1>puntaje0))&&((puntaje1>puntaje2))){
                                System.out.println("Primero el 1");
                                GrupoDAO.getInstance().setPrimero(resultados[1], Integer.parseInt(grupos.get(i)));

                                if(puntaje0>puntaje2){
                                    GrupoDAO.getInstance().setSegundo(resultados[0], Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    GrupoDAO.getInstance().setSegundo(resultados[2], Integer.parseInt(grupos.get(i)));

                                }



                            }else{
                                System.out.println("Primero el 2");
                                GrupoDAO.getInstance().setPrimero(resultados[2], Integer.parseInt(grupos.get(i)));

                                if(puntaje0>puntaje1){
                                    GrupoDAO.getInstance().setSegundo(resultados[0], Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    GrupoDAO.getInstance().setSegundo(resultados[1], Integer.parseInt(grupos.get(i)));

                                }



                            }


                        }


                    }//si solo dos jugadores tienen partidos ganados
                    else if(res.length==2) {
                        // Exactly two players won matches, so they take first and second in sorted
                        // order. When only one player won every match, neither branch runs and the
                        // group gets no placings.
                        System.out.println("Se asignará primero>"+resultados[0]+" y segundo>"+resultados[1]);
                        GrupoDAO.getInstance().setPrimero(resultados[0], Integer.parseInt(grupos.get(i)));
                        GrupoDAO.getInstance().setSegundo(resultados[1], Integer.parseInt(grupos.get(i)));

                    }

                }

            }
        }

        return control;
    }

    /**
     * Same gate as verificarGrupos, but builds a per-player tally of wins, sets and points from
     * the match results and breaks ties in order: wins, then set difference, then point
     * difference, then a fixed order or a random pick.
     */
    public boolean asignarPrimeros(int idTorneo) {
        LinkedList<String> grupos = TorneoDAO.getInstance().obtenerGrupos(idTorneo);
        boolean control=true;
        for (int i=0;i<grupos.size();i++){
            
                   if(!GrupoDAO.getInstance().verificarPartidosJugados(grupos.get(i))){
                      control=false;

                   }

          }
        
        
            if(control){

                 for(int i=0;i<grupos.size();i++){
                 System.out.println("Asignará a grupo "+grupos.get(i));

                 LinkedList<Partido> partidos = GrupoDAO.getInstance().obtenerResultadosPartido(Integer.parseInt(grupos.get(i)));
                 LinkedList<JugadorGrupo> jugadores = new LinkedList();
                 
            
                 for(int j=0;j<partidos.size();j++){
                     
                    // Fresh objects for every match, so the sets and points read back on the next
                    // lines belong to this match only, before they are merged into the running
                    // totals.
                    JugadorGrupo jugador1 = new JugadorGrupo(partidos.get(j).getRutJugador1());
                    JugadorGrupo jugador2 = new JugadorGrupo(partidos.get(j).getRutJugador2());
                    jugador1.sumSetsGanados(partidos.get(j).getSetsGanadosJugador1());
                    jugador2.sumSetsGanados(partidos.get(j).getSetsGanadosJugador2());
                    // Each player's sets lost are the sets the opponent won in this match, read
                    // after sumSetsGanados has run for both players; points follow the same
                    // pattern.
                    jugador1.sumSetPerdidos(jugador2.getSetsGanados());
                    jugador2.sumSetPerdidos(jugador1.getSetsGanados());
                    jugador1.sumPuntosGanados(partidos.get(j).getPuntosJugador1());
                    jugador2.sumPuntosGanados(partidos.get(j).getPuntosJugador2());
                    jugador1.sumPuntosPerdidos(jugador2.getPuntosGanados());
                    jugador2.sumPuntosPerdidos(jugador1.getPuntosGanados());
                    
                    // The player with more sets takes the win; equal set counts give it to
                    // jugador2.
                    if(jugador1.getSetsGanados()>jugador2.getSetsGanados()){
                        jugador1.sumPartidosGanados(1);
                    }else{
                        jugador2.sumPartidosGanados(1);
                    }
                    if(jugadores.isEmpty()){
                        jugadores.add(jugador1);
                        jugadores.add(jugador2);
                    }
                    else{
                        // Merges by rut: an existing tally absorbs this match's numbers, and a rut
                        // not seen before is appended. Both players are tested against every
                        // entry, so one match can update two entries.
                        boolean encontrado1 = false;
                        boolean encontrado2 = false;
                        for(int k=0;k<jugadores.size();k++){
                            if(jugador1.getRutJugador()==jugadores.get(k).getRutJugador()){
                                jugadores.get(k).sumPartidosGanados(jugador1.getPartidosGanados());
                                jugadores.get(k).sumSetsGanados(jugador1.getSetsGanados());
                                jugadores.get(k).sumSetPerdidos(jugador1.getSetsPerdidos());
                                jugadores.get(k).sumPuntosGanados(jugador1.getPuntosGanados());
                                jugadores.get(k).sumPuntosPerdidos(jugador1.getPuntosPerdidos());
                                encontrado1 = true;
                            }
                            if(jugador2.getRutJugador()==jugadores.get(k).getRutJugador()){
                                jugadores.get(k).sumPartidosGanados(jugador2.getPartidosGanados());
                                jugadores.get(k).sumSetsGanados(jugador2.getSetsGanados());
                                jugadores.get(k).sumSetPerdidos(jugador2.getSetsPerdidos());
                                jugadores.get(k).sumPuntosGanados(jugador2.getPuntosGanados());
                                jugadores.get(k).sumPuntosPerdidos(jugador2.getPuntosPerdidos());
                                encontrado2 = true;
                            }
                            
                            
                        }
                        if(!encontrado1){
                            jugadores.add(jugador1);
                        }
                        if(!encontrado2){
                            jugadores.add(jugador2);
                        }
                    }
                    
                 }
                 // For each pair, j is swapped with k when j has more wins. Running k over the
                 // whole list for every j leaves it in descending order of wins, so
                 // jugadores.get(0) never has fewer wins than get(1).
                 for(int j=0;j<jugadores.size();j++){
                     for(int k=0;k<jugadores.size();k++){
                         if(jugadores.get(j).getPartidosGanados()>jugadores.get(k).getPartidosGanados()){
                             JugadorGrupo aux = jugadores.get(k);
                             jugadores.set(k, jugadores.get(j));
                             jugadores.set(j, aux);
                         }
                     }
                 }
                 // With two players, first place goes by wins, then set difference, then point
                 // difference. On a complete tie the player at index 1 is stored first.
                 if(jugadores.size() == 2){
                      System.out.println("Caso 2 jugadores");
                     if(jugadores.get(0).getPartidosGanados()>jugadores.get(1).getPartidosGanados()){
                         System.out.println("por partidos 1>2");
                         GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                         GrupoDAO.getInstance().setSegundo(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                     }
                     else if(jugadores.get(0).getPartidosGanados()<jugadores.get(1).getPartidosGanados()){
                         System.out.println("por partidos 2>1");
                         GrupoDAO.getInstance().setPrimero(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                         GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                     }
                     else{
                        int sets1 = jugadores.get(0).getSetsGanados() - jugadores.get(0).getSetsPerdidos();
                        int sets2 = jugadores.get(1).getSetsGanados() - jugadores.get(1).getSetsPerdidos();
                        if (sets1 > sets2){
                            System.out.println("por sets 1>2");
                            GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            GrupoDAO.getInstance().setSegundo(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                        }
                        else if(sets2 > sets1){
                            System.out.println("por sets 2>1");
                            GrupoDAO.getInstance().setPrimero(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                        }else{
                            int puntos1 = jugadores.get(0).getPuntosGanados() - jugadores.get(0).getPuntosPerdidos();
                            int puntos2 = jugadores.get(1).getPuntosGanados() - jugadores.get(1).getPuntosPerdidos();
                            if (puntos1 > puntos2){
                                System.out.println("por puntos 1>2");
                                GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                GrupoDAO.getInstance().setSegundo(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            }
                            else if(puntos2 > puntos1){
                                System.out.println("por puntos 2>1");
                                GrupoDAO.getInstance().setPrimero(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            }else{
                                System.out.println("random");
                                GrupoDAO.getInstance().setPrimero(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            }
                        } 
                     }
                 } else {

                    
                     // Three or more players and a leader with strictly more wins: the leader is
                     // stored first and removed, and second place is then decided among the rest.
                     if(jugadores.get(0).getPartidosGanados()>jugadores.get(1).getPartidosGanados()){
                         GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                         jugadores.remove(0);
                         if(jugadores.get(0).getPartidosGanados()>jugadores.get(1).getPartidosGanados()){
                            GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                        }
                         else{
                            // Orders all remaining players by set difference alone, with the same
                            // full-pair pattern as the wins sort.
                            for(int j=0;j<jugadores.size();j++){
                                for(int k=0;k<jugadores.size();k++){
                                    int sets1 = jugadores.get(j).getSetsGanados() - jugadores.get(j).getSetsPerdidos();
                                    int sets2 = jugadores.get(k).getSetsGanados() - jugadores.get(k).getSetsPerdidos();
                                    if(sets1>sets2){
                                        JugadorGrupo aux = jugadores.get(k);
                                        jugadores.set(k, jugadores.get(j));
                                        jugadores.set(j, aux);
                                    }
                                }
                            }
                            int sets1 = jugadores.get(0).getSetsGanados() - jugadores.get(0).getSetsPerdidos();
                            int sets2 = jugadores.get(1).getSetsGanados() - jugadores.get(1).getSetsPerdidos();
                            if(sets1 > sets2){
                                GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            }
                            else{
                                // Reorders only pairs that empatados reports tied on wins and set
                                // difference, so players who differ on either keep their places.
                                for(int j=0;j<jugadores.size();j++){
                                    for(int k=0;k<jugadores.size();k++){
                                        int puntos1 = jugadores.get(j).getPuntosGanados() - jugadores.get(j).getPuntosPerdidos();
                                        int puntos2 = jugadores.get(k).getPuntosGanados() - jugadores.get(k).getPuntosPerdidos();
                                        if(puntos1>puntos2 && empatados(jugadores.get(j), jugadores.get(k))){
                                            JugadorGrupo aux = jugadores.get(k);
                                            jugadores.set(k, jugadores.get(j));
                                            jugadores.set(j, aux);
                                        }
                                    }
                                }
                                int puntos1 = jugadores.get(0).getPuntosGanados() - jugadores.get(0).getPuntosPerdidos();
                                int puntos2 = jugadores.get(1).getPuntosGanados() - jugadores.get(1).getPuntosPerdidos();
                                if(puntos1 > puntos2){
                                    GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    // Still tied on points: index 0 or 1, picked at random, takes
                                    // second place.
                                    GrupoDAO.getInstance().setSegundo(jugadores.get((int)(Math.random()*2)).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                } 
                            }
                        }
                     } else if(jugadores.get(0).getPartidosGanados() == jugadores.get(1).getPartidosGanados()){
                         for(int j=0;j<jugadores.size();j++){
                                for(int k=0;k<jugadores.size();k++){
                                    int sets1 = jugadores.get(j).getSetsGanados() - jugadores.get(j).getSetsPerdidos();
                                    int sets2 = jugadores.get(k).getSetsGanados() - jugadores.get(k).getSetsPerdidos();
                                    if(sets1>sets2 && jugadores.get(j).getPartidosGanados()==jugadores.get(k).getPartidosGanados()){
                                        JugadorGrupo aux = jugadores.get(k);
                                        jugadores.set(k, jugadores.get(j));
                                        jugadores.set(j, aux);
                                    }
                                }
                            }
                            int sets1 = jugadores.get(0).getSetsGanados() - jugadores.get(0).getSetsPerdidos();
                            int sets2 = jugadores.get(1).getSetsGanados() - jugadores.get(1).getSetsPerdidos();
                            // The front player's set difference is strictly better, so that player
                            // is first. Second then goes to the next player if it beats the one
                            // after on set difference or wins, and otherwise is settled on points
                            // among fully tied players.
                            if(sets1 > sets2){
                                GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                jugadores.remove(0);
                                sets1 = jugadores.get(0).getSetsGanados() - jugadores.get(0).getSetsPerdidos();
                                sets2 = jugadores.get(1).getSetsGanados() - jugadores.get(1).getSetsPerdidos();
                                if(sets1 > sets2 || jugadores.get(0).getPartidosGanados() > jugadores.get(1).getPartidosGanados()){
                                    GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    for(int j=0;j<jugadores.size();j++){
                                        for(int k=0;k<jugadores.size();k++){
                                            int puntos1 = jugadores.get(j).getPuntosGanados() - jugadores.get(j).getPuntosPerdidos();
                                            int puntos2 = jugadores.get(k).getPuntosGanados() - jugadores.get(k).getPuntosPerdidos();
                                            if(puntos1>puntos2 && empatados(jugadores.get(j), jugadores.get(k))){
                                                JugadorGrupo aux = jugadores.get(k);
                                                jugadores.set(k, jugadores.get(j));
                                                jugadores.set(j, aux);
                                            }
                                        }
                                    }
                                    int puntos1 = jugadores.get(0).getPuntosGanados() - jugadores.get(0).getPuntosPerdidos();
                                    int puntos2 = jugadores.get(1).getPuntosGanados() - jugadores.get(1).getPuntosPerdidos();
                                    if(puntos1 > puntos2){
                                    GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                    }
                                    else{
                                        // No point advantage, so index 1 takes second here rather
                                        // than a random pick.
                                        GrupoDAO.getInstance().setSegundo(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                    }
                                } 
                            } else{
                                // The top two also share set difference, so points decide, and
                                // again only between players that empatados reports tied.
                                for(int j=0;j<jugadores.size();j++){
                                    for(int k=0;k<jugadores.size();k++){
                                        int puntos1 = jugadores.get(j).getPuntosGanados() - jugadores.get(j).getPuntosPerdidos();
                                        int puntos2 = jugadores.get(k).getPuntosGanados() - jugadores.get(k).getPuntosPerdidos();
                                        if(puntos1>puntos2 && empatados(jugadores.get(j), jugadores.get(k))){
                                            JugadorGrupo aux = jugadores.get(k);
                                            jugadores.set(k, jugadores.get(j));
                                            jugadores.set(j, aux);
                                        }
                                    }
                                }
                                for(int j=0;j<jugadores.size();j++){
                                    System.out.println(jugadores.get(j).toString());
                                }
                                int puntos1 = jugadores.get(0).getPuntosGanados() - jugadores.get(0).getPuntosPerdidos();
                                int puntos2 = jugadores.get(1).getPuntosGanados() - jugadores.get(1).getPuntosPerdidos();
                            // A points lead at the top gives first place. Second place goes to the
                            // new front unless it is fully tied with the next player on wins, sets
                            // and points, in which case it is a random pick between them.
                            if(puntos1 > puntos2){
                                GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                jugadores.remove(0);
                                puntos1 = jugadores.get(0).getPuntosGanados() - jugadores.get(0).getPuntosPerdidos();
                                puntos2 = jugadores.get(1).getPuntosGanados() - jugadores.get(1).getPuntosPerdidos();
                                if(puntos1 > puntos2 || !empatados(jugadores.get(0), jugadores.get(1))){
                                    GrupoDAO.getInstance().setSegundo(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                }
                                else{
                                    GrupoDAO.getInstance().setSegundo(jugadores.get((int)(Math.random()*2)).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                } 
                             }else{
                                // The top two are tied on wins, sets and points, so the current
                                // order decides both places.
                                GrupoDAO.getInstance().setPrimero(jugadores.get(0).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                                GrupoDAO.getInstance().setSegundo(jugadores.get(1).getRutJugador()+"", Integer.parseInt(grupos.get(i)));
                            }
                         }
                    }
                }
                    for(int j=0;j<jugadores.size();j++){
                    System.out.println("Rut: "+jugadores.get(j).getRutJugador()+" Partidos Ganados: "+jugadores.get(j).getPartidosGanados());
                    }
                 }
                
            }
        return control;
    }

    // Mismas victorias y misma diferencia de sets: solo entre jugadores así deciden los puntos.
    private static boolean empatados(JugadorGrupo a, JugadorGrupo b) {
        return a.getPartidosGanados() == b.getPartidosGanados()
                && a.getSetsGanados() - a.getSetsPerdidos() == b.getSetsGanados() - b.getSetsPerdidos();
    }

    /**
     * Copies the DAO's first-place list into a list model, keeping its order.
     */
    public DefaultListModel obtenerPrimerosTorneo(int id_torneo) {
        LinkedList<String> jugadores = TorneoDAO.getInstance().obtenerPrimeros(id_torneo);
        DefaultListModel modelo=new DefaultListModel();
        for(int i=0;i<jugadores.size();i++ ){
            modelo.addElement(jugadores.get(i));
        }
        
        return modelo;
    }

    /**
     * Same as obtenerPrimerosTorneo, for second places.
     */
    public DefaultListModel obtenerSegundosTorneo(int id_torneo) {
        LinkedList<String> jugadores = TorneoDAO.getInstance().obtenerSegundos(id_torneo);
        DefaultListModel modelo=new DefaultListModel();
        for(int i=0;i<jugadores.size();i++ ){
            modelo.addElement(jugadores.get(i));
        }
        
        return modelo;
    }

    public int agregarLlave(int id_torneo, int cantJugadores) {
        return LlaveDAO.getInstance().agregarLlave(id_torneo, cantJugadores);
     
    }

    /**
     * The ruts arrive as strings and are parsed, so a non-numeric rut throws NumberFormatException
     * before anything is stored. Returns the new match's id.
     */
    public int agregarPartido(String rut1, String rut2) {
        return PartidoDAO.getInstance().agregarPartido(Integer.parseInt(rut1), Integer.parseInt(rut2));
        
    }

    public void agregarPartidoLlave(int id_llave, int prioridad,int fase, int id_partido ) {
        PartidoEnLlaveDAO.getInstance().agregarPartidoEnLlave(id_llave, prioridad, fase, id_partido);
    }

    public ComboBoxModel obtenerFasesLlave(int id_torneo) {
        return LlaveDAO.getInstance().obtenerFasesLlave(id_torneo);
    }

    public ComboBoxModel obtenerPartidosLlave(int id_torneo, int fase) {
        return LlaveDAO.getInstance().obtenerPartidosFase(id_torneo, fase);
        
    }
    public int obtenerIdPartidoLlave(int id_torneo, int fase, int jugador1, int jugador2) {
        return LlaveDAO.getInstance().obtenerIdPartido(id_torneo, fase, jugador1, jugador2);
        
    }

    public int obtenerPrioridadPartido(int id_partido) {
        return LlaveDAO.getInstance().obtenerPrioridadPartido(id_partido);
    }

    public int obtenerFasePartido(int id_partido) {
        return LlaveDAO.getInstance().obtenerFasePartido(id_partido);
    }

    public int obtenerIdTorneo(int id_partido) {
        return LlaveDAO.getInstance().obtenerIdTorneo(id_partido);
    }

    public boolean obtenerTerminoPartido(int idTorneo, int prioridadPartido, int fasePartido) {
        return LlaveDAO.getInstance().obtenerTerminoPartido(idTorneo,prioridadPartido,fasePartido);
    }

    /**
     * Takes the winners of two matches in one phase and creates their match in the next phase,
     * numbered fasePartido - 1, so phases count down toward the final in phase 1. The new priority
     * is prioridad2 / 2 with integer division: matches 3 and 4 in phase 3 feed priority 2 of phase
     * 2, and matches 1 and 2 feed priority 1.
     */
    public void generarPartidoLlave(int idTorneo, int prioridad1, int prioridad2, int fasePartido) {
        int id_partido1 = LlaveDAO.getInstance().obtenerIdPartido(idTorneo, prioridad1, fasePartido);
        int id_partido2 = LlaveDAO.getInstance().obtenerIdPartido(idTorneo, prioridad2, fasePartido);
        
        int ganador1 = LlaveDAO.getInstance().obtenerGanadorPartido(id_partido1);
        int ganador2 = LlaveDAO.getInstance().obtenerGanadorPartido(id_partido2);
        
        // los ganadores avanzan a la fase siguiente
        agregarPartidoLlave(LlaveDAO.getInstance().obtenerIdLlave(idTorneo), prioridad2/2, fasePartido-1, agregarPartido(ganador1+"", ganador2+""));
        
    }

    /**
     * The losers of the two phase-2 matches, priorities 1 and 2, are paired into a new match that
     * is registered as the bracket's third-place match.
     */
    public void agregarLlaveTercero(int idTorneo) {
        int id_llave = LlaveDAO.getInstance().obtenerIdLlave(idTorneo);
        int id_partido1 = LlaveDAO.getInstance().obtenerIdPartido(idTorneo, 1, 2);
        int id_partido2 = LlaveDAO.getInstance().obtenerIdPartido(idTorneo, 2, 2);
        int perdedor1 = LlaveDAO.getInstance().obtenerPerdedorPartido(id_partido1);
        int perdedor2 = LlaveDAO.getInstance().obtenerPerdedorPartido(id_partido2);
        int id_partido = agregarPartido(perdedor1+"", perdedor2+"");
       LlaveDAO.getInstance().agregarLlaveTercero(id_partido, id_llave);
    }

    public boolean TerceroJugado(int idTorneo) {
       return LlaveDAO.getInstance().TerceroJugado(idTorneo);
    
    }

    /**
     * Writes every ranking entry of a finished tournament. Group-only players get the Grupo
     * points, bracket players get points by the phase where they went out, and the top four are
     * scored from the final and the third-place match. Bonuses are added when requested, walkover
     * penalties are applied, and the bracket is closed last. The final and the third-place match
     * must already have results, because their winners and losers are read here.
     */
    public void asignarPuntuaciones(int idTorneo, boolean bonificacion) {
        LinkedList<String> jugadoresGrupo = TorneoDAO.getInstance().obtenerJugadoresNoPasaronLlave(idTorneo);
        int id_categoria=TorneoDAO.getInstance().obtenerIdCategoria(idTorneo);
        LinkedList<String[]> bonificaciones = new LinkedList();
        
        if(bonificacion){
            // For each bracket match the winner earns the bonus that belongs to the loser's
            // ranking in this tournament's league and category. A loser value of -1 or -2 is used
            // directly as the rank, which agregarCategoria stores as the WO and Bye bonuses.
            LinkedList<String> partidos = LlaveDAO.getInstance().obtenerPartidosLlave(idTorneo);
            for(int i=0;i<partidos.size();i++){
                
                int ganador= LlaveDAO.getInstance().obtenerGanadorPartido(Integer.parseInt(partidos.get(i)));
                int perdedor= LlaveDAO.getInstance().obtenerPerdedorPartido(Integer.parseInt(partidos.get(i)));
                int id_liga=TorneoDAO.getInstance().obtenerIdLiga(idTorneo);
                int rank_perdedor=0;
                if(perdedor!= -1 && perdedor != -2)
                rank_perdedor=Integer.parseInt(RankingDAO.getInstance().obtenerRankingLigaCategoria(perdedor,id_liga,id_categoria));
                else 
                    rank_perdedor=perdedor;
                int bono = PuntajesDAO.getInstance().obtenerBonificacion(rank_perdedor,id_categoria );
                // Kept as string pairs of winner rut and bonus, and applied only after every
                // placing's points have been written.
                bonificaciones.add(new String[]{ganador+"",bono+""});
                System.out.println("Ganador: "+ganador+" Bono: "+bono);
            }            
        }
       
        // Players who never entered the bracket all get the same Grupo points and a bonus argument
        // of 0.
        int puntajeGrupo=PuntajesDAO.getInstance().obtenerPuntaje("Grupo", id_categoria);
        
        for(int i=0;i<jugadoresGrupo.size();i++){
            RankingDAO.getInstance().agregarRanking(idTorneo, jugadoresGrupo.get(i), puntajeGrupo, 0);        
        }
        
        LinkedList<String> jugadoresFase = LlaveDAO.getInstance().obtenerFaseJugadores(idTorneo);
        
        for(int i=0;i<jugadoresFase.size();i++){
            // Each entry reads "rut-fase". Example: "1001-4" gives rut 1001 in phase 4, which
            // earns the 9°-16° points. Phases 1 and 2 match none of the tests here, because those
            // players are scored through the final and the third-place match below.
            StringTokenizer st = new StringTokenizer(jugadoresFase.get(i), "-");
            String rut_jugador=st.nextToken();
            String fase = st.nextToken();
            if(fase.equalsIgnoreCase("5")){
                int puntaje = PuntajesDAO.getInstance().obtenerPuntaje("17°-32°", id_categoria);
                RankingDAO.getInstance().agregarRanking(idTorneo, rut_jugador, puntaje, 0);
            }
            if(fase.equalsIgnoreCase("4")){
                int puntaje = PuntajesDAO.getInstance().obtenerPuntaje("9°-16°", id_categoria);
                RankingDAO.getInstance().agregarRanking(idTorneo, rut_jugador, puntaje, 0);
            }
            if(fase.equalsIgnoreCase("3")){
                int puntaje = PuntajesDAO.getInstance().obtenerPuntaje("5°-8°", id_categoria);
                RankingDAO.getInstance().agregarRanking(idTorneo, rut_jugador, puntaje, 0);
            }
        }
        // Winner of the third-place match is third and its loser fourth.
        int id_tercerpartido = LlaveDAO.getInstance().obtenerIdTercero(idTorneo);
        int puntaje = PuntajesDAO.getInstance().obtenerPuntaje("3°", id_categoria);
        int tercero= LlaveDAO.getInstance().obtenerGanadorPartido(id_tercerpartido);
        RankingDAO.getInstance().agregarRanking(idTorneo, tercero+"", puntaje, 0);       
        puntaje = PuntajesDAO.getInstance().obtenerPuntaje("4°", id_categoria);
        int cuarto = LlaveDAO.getInstance().obtenerPerdedorPartido(id_tercerpartido);
        RankingDAO.getInstance().agregarRanking(idTorneo, cuarto+"", puntaje, 0);
        
        // The final is the priority-1 match of phase 1; its loser is second and its winner first.
        int partido_final = LlaveDAO.getInstance().obtenerIdPartido(idTorneo, 1, 1);
        
        puntaje = PuntajesDAO.getInstance().obtenerPuntaje("2°", id_categoria);
        int segundo= LlaveDAO.getInstance().obtenerPerdedorPartido(partido_final);
        RankingDAO.getInstance().agregarRanking(idTorneo, segundo+"", puntaje, 0);
        
        puntaje = PuntajesDAO.getInstance().obtenerPuntaje("1°", id_categoria);
        int primero= LlaveDAO.getInstance().obtenerGanadorPartido(partido_final);
        RankingDAO.getInstance().agregarRanking(idTorneo, primero+"", puntaje, 0);
        // Each bracket win adds its own bonus, so a player who won three matches receives three
        // sumarBonificacion calls.
        if(bonificacion){
            for(int i=0;i<bonificaciones.size();i++){
            int ganador=Integer.parseInt(bonificaciones.get(i)[0]);
            int bono = Integer.parseInt(bonificaciones.get(i)[1]);
            RankingDAO.getInstance().sumarBonificacion(idTorneo, ganador, bono);}
        }
        // Penalties recorded earlier through sancionarWo are applied only now, after all points
        // and bonuses.
        LinkedList<Sancion> sanciones = RankingDAO.getInstance().obtenerSanciones(idTorneo);
        for (int i=0;i<sanciones.size();i++){
            RankingDAO.getInstance().sancionWo(idTorneo, sanciones.get(i).getPuntos(), sanciones.get(i).getRut_jugador());
        }
        
        
        // Called only after every ranking write above.
        LlaveDAO.getInstance().FinalizarLlave(idTorneo);
        
    }

    public int obtenerIdTercero(int idTorneo) {
        return LlaveDAO.getInstance().obtenerIdTercero(idTorneo);
    }

    public static int obtenerIdLlave(int idTorneo) {
        return LlaveDAO.getInstance().obtenerIdLlave(idTorneo);
    }

    public Object[] obtenerJugadoresTorneo(String nombretorneo,String fechaTorneo){
       
        return TorneoDAO.getInstance().obtenerJugadores(nombretorneo, fechaTorneo);
    }
    public int obtenerIdTorneo(String nombreTorneo,String fechaTorneo){

        return TorneoDAO.getInstance().obtenerIdTorneo(nombreTorneo, fechaTorneo);

    }

    /**
     * Goes from the tournament to the league id, then to the league name: two DAO lookups.
     */
    public String obtenerLigaTorneo(int idTorneo) {
        int idliga=TorneoDAO.getInstance().obtenerIdLiga(idTorneo);
        return LigaDAO.getInstance().obtenerNombreLiga(idliga);
        
    }

    /**
     * Same two-step lookup for the category name.
     */
    public String obtenerCategoriaTorneo(int idTorneo) {
        int idcategoria=TorneoDAO.getInstance().obtenerIdCategoria(idTorneo);
        return CategoriaDAO.getInstance().obtenerNombreCategoria(idcategoria);
    }

    public String obtenerRankingJugador(int rutjugador, int idtorneo) {

        // The DAO's value is returned as its string form.
        return RankingDAO.getInstance().obtenerRankingTorneo(rutjugador, idtorneo)+"";
    }

    public String obtenerPuntaje(int idtorneo, int rutjugador) {

        return TorneoDAO.getInstance().obtenerPuntaje(idtorneo, rutjugador);

    }

    public String obtenerBonificacion(int idtorneo, int rutjugador) {

      return TorneoDAO.getInstance().obtenerBonificacion(idtorneo, rutjugador);

    }

    public void actualizarPuntajeBonificacionTorneo(int idTorneo, int rut, int puntaje, int bonificacion) {

        RankingDAO.getInstance().actualizarPuntajeBonificacionTorneo(idTorneo, rut, puntaje, bonificacion);

    }

    /**
     * League-wide ranking, with no category filter; obtenerRankingLigaCategoria below also narrows
     * by category.
     */
    public String obtenerRankingLiga(int rut_jugador, int id_liga) {
        return RankingDAO.getInstance().obtenerRanking(rut_jugador, id_liga)+"";
    }

    public String obtenerNroGrupo(String rut, int id_torneo) {
        return GrupoDAO.getInstance().obtenerNumeroGrupo(rut,id_torneo);
    }

    /**
     * Builds a two-column table of 21 rows in the same order agregarCategoria reads from
     * tablaDatos: one row each for ranks 1 to 16, two range rows, then Sin Ranking, WO and Bye for
     * keys 0, -1 and -2. The two range rows are read through the keys 18° and 33°.
     */
    public TableModel obtenerBonificacionesCategoria(int id_categoria) {

        Object[][] data = {
            {"1°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "1°")},
            {"2°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "2°")},
            {"3°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "3°")},
            {"4°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "4°")},
            {"5°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria,"5°")},
            {"6°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "6°")},
            {"7°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "7°")},
            {"8°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "8°")},
            {"9°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "9°")},
            {"10°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "10°")},
            {"11°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "11°")},
            {"12°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "12°")},
            {"13°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "13°")},
            {"14°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "14°")},
            {"15°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "15°")},
            {"16°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "16°")},
            {"17°-31°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "18°")},
            {"32°-128°", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "33°")},
            {"Sin Ranking", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "0")},
            {"WO", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "-1")},
            {"Bye", CategoriaDAO.getInstance().obtenerBonificaciones(id_categoria, "-2")}

        };

        String[] titulos = {"Lugar", "Bonificación"};

        return new DefaultTableModel(data, titulos);

    }

    /**
     * Eight rows with the same labels agregarCategoria stores and asignarPuntuaciones reads back.
     */
    public TableModel obtenerPuntajesCategoria(int id_categoria) {

        Object[][] data2 = {
            {"1°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria, "1°")},
            {"2°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria, "2°")},
            {"3°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria, "3°")},
            {"4°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria, "4°")},
            {"5°-8°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria,"5°-8°")},
            {"9°-16°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria,"9°-16°")},
            {"17°-32°", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria,"17°-32°")},
            {"Grupo", CategoriaDAO.getInstance().obtenerPuntajes(id_categoria,"Grupo")}};

        String[] titulos2 = {"Lugar", "Puntaje"};

        return new DefaultTableModel(data2, titulos2);

    }

    public String obtenerRankingLigaCategoria(int rut_jugador, int id_liga, int id_categoria) {
        return RankingDAO.getInstance().obtenerRankingLigaCategoria(rut_jugador, id_liga , id_categoria);
    }

    public ComboBoxModel obtenerPartidosJugadosGrupo(int idTorneo) {
        return PartidoDAO.getInstance().obtenerPartidosJugadosGrupo(idTorneo);
    }

    public int[][] obtenerSetsPartido(int rut1, int rut2, int idTorneo) {
       return PartidoDAO.getInstance().obtenerSetsPartido(rut1, rut2, idTorneo);
    }

    public ComboBoxModel obtenerPartidosJugadosLlave(int idTorneo) {
        return PartidoDAO.getInstance().obtenerPartidosJugadosLlave(idTorneo);
        
    }

    public int[][] obtenerSetsPartidoLlave(int rut1, int rut2, int idTorneo) {
        return PartidoDAO.getInstance().obtenerSetsPartidoLlave(rut1, rut2, idTorneo);
    }

    /**
     * The players arrive as names and are turned into ruts before the update.
     */
    public void modificarPartidoGrupo(String jugador1, String jugador2, int idTorneo, int[][] sets) {
        int rut1 = JugadorDAO.getInstance().obtenerRut(jugador1);
        int rut2 = JugadorDAO.getInstance().obtenerRut(jugador2);
         PartidoDAO.getInstance().modificarPartidoGrupo(rut1, rut2, idTorneo, sets);
        
    }

    public void modificarPartidoLlave(String jugador1, String jugador2, int idTorneo, int[][] sets) {
        int rut1 = JugadorDAO.getInstance().obtenerRut(jugador1);
        int rut2 = JugadorDAO.getInstance().obtenerRut(jugador2);
         PartidoDAO.getInstance().modificarPartidoLlave(rut1, rut2, idTorneo, sets);
    }

    /**
     * Records a walkover penalty against one player of a match and marks that player's side in the
     * match. jugador == 1 penalizes player 1; any other value penalizes player 2. The penalty is
     * the category bonus for the opponent's ranking in the tournament's league, so beating a
     * higher-ranked opponent by walkover costs as much as that win would earn. The penalty is only
     * stored here; asignarPuntuaciones applies it.
     */
    public void sancionarWo(int id_partido, int jugador, boolean sancion) {

        int id_torneo = PartidoDAO.getInstance().obtenerIdTorneo(id_partido);
        int rut_jugador1 = PartidoDAO.getInstance().obtenerJugador1(id_partido);
        int rut_jugador2 = PartidoDAO.getInstance().obtenerJugador2(id_partido);
        int id_categoria = TorneoDAO.getInstance().obtenerIdCategoria(id_torneo);
        int id_liga = TorneoDAO.getInstance().obtenerIdLiga(id_torneo);
        int ranking = 0;
        
        if(jugador==1){
            // Uses the league-wide ranking, while the bonuses in asignarPuntuaciones use the
            // ranking for the league and category.
            ranking=RankingDAO.getInstance().obtenerRanking(rut_jugador2, id_liga);
            
            int puntos_sancion= PuntajesDAO.getInstance().obtenerBonificacion(ranking, id_categoria);
            RankingDAO.getInstance().agregarSancionWo(rut_jugador1, id_torneo, puntos_sancion);
            PartidoDAO.getInstance().cambiarJugador1Woo(id_partido);
        }
        else{
            ranking=RankingDAO.getInstance().obtenerRanking(rut_jugador1, id_liga);
            int puntos_sancion= PuntajesDAO.getInstance().obtenerBonificacion(ranking, id_categoria);
            RankingDAO.getInstance().agregarSancionWo(rut_jugador2, id_torneo, puntos_sancion);
            PartidoDAO.getInstance().cambiarJugador2Woo(id_partido);
        }
    }


    /**
     * Returns the DAO's answer on whether this match is the third-place match.
     */
    public boolean verificarPartidoTercerLugar(int id_partido) {
        
        return PartidoDAO.getInstance().verificarPartidoTercerLugar(id_partido);
    }
    
}
