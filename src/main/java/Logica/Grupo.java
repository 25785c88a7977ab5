/*
 * Collects player names for one group of fixed size, reports free places, lists the members'
 * distinct clubs and, in commit, passes each member with its position to Controlador.
 */
package Logica;

import Persistencia.JugadorDAO;

import java.util.LinkedList;

public class Grupo {
    LinkedList<String> jugadores = new LinkedList();
    int cantJugadores=0;
    int idGrupo=0;

    public Grupo(int cantJugadores, int idGrupo) {
        this.cantJugadores = cantJugadores;
        this.idGrupo = idGrupo;
    }
    
    public void agregarJugador(String jugador){
        jugadores.add(jugador);
    }
    
    public LinkedList<String> obtenerJugadores(){
        return jugadores;
    }
    
    public int disponibilidadGrupo(){
        return cantJugadores-jugadores.size();
    }
    public boolean isFull(){
        boolean verificar=false;
        if(disponibilidadGrupo()==0){
            verificar=true;
        }
        return verificar;
    }
    public int getIdGrupo(){
        return idGrupo;
    }
    /**
     * Runs cantJugadores times over a copy, so the list needs at least that many names or
     * removeFirst throws NoSuchElementException; with 3 names the last argument goes 1, 2, 3 in
     * list order.
     */
    void commit() {
        LinkedList<String> aux = new LinkedList();
        for(int i=0;i<jugadores.size();i++){
            aux.add(jugadores.get(i));
        }
        for(int i=0;i<cantJugadores;i++){
            Controlador.getInstance().agregarJugadorEnGrupo(aux.removeFirst(),idGrupo,cantJugadores-aux.size());
        }
    }
    /**
     * Each name goes to a rut and then to a club through JugadorDAO; contains keeps each club
     * once, in the order first met.
     */
    public LinkedList<String> obtenerClubes(){
        LinkedList<String> clubes = new LinkedList();
        for(int i =0;i<jugadores.size();i++){
            String club = JugadorDAO.getInstance().obtenerClub(JugadorDAO.getInstance().obtenerRut(jugadores.get(i)));
            if(!clubes.contains(club)){
                clubes.add(club);
            }
        }
        return clubes;
    }
}
