/*
 * Holds one match between two players identified by rut, with each side's sets and points, and
 * decides the winner and loser from them. Sets are compared first and points break a set tie.
 * Winner and loser follow the same comparison order, so they name opposite players, or are both 0
 * when sets and points are level. The buscarJugador methods reload a player's rut from PartidoDAO
 * by match id.
 */
package Logica;

import Persistencia.PartidoDAO;

public class Partido {
    /**
     * Key that buscarJugador1 and buscarJugador2 use to look players up, so it must be set before
     * either is called.
     */
    private int id_partido;
    private int setsGanadosJugador1;
    private int setsGanadosJugador2;
    private int puntosJugador1;
    private int puntosJugador2;
    private int rutJugador1;
    private int rutJugador2;

    public Partido(int id_partido, int setsGanadosJugador1, int setsGanadosJugador2, int puntosJugador1, int puntosJugador2, int rutJugador1, int rutJugador2) {
        this.id_partido = id_partido;
        this.setsGanadosJugador1 = setsGanadosJugador1;
        this.setsGanadosJugador2 = setsGanadosJugador2;
        this.puntosJugador1 = puntosJugador1;
        this.puntosJugador2 = puntosJugador2;
        this.rutJugador1 = rutJugador1;
        this.rutJugador2 = rutJugador2;
    }
   
    public void setId_partido(int id_partido){
        this.id_partido = id_partido;
     }

    public int getId_partido() {
        return id_partido;
    }
    public void setSetsGanadosJugador1(int setsGanadosJugador1){
        this.setsGanadosJugador1 = setsGanadosJugador1;
    }
    public int getSetsGanadosJugador1(){
        return setsGanadosJugador1;
    }
    public void setSetsGanadosJugador2(int setsGanadosJugador2){
        this.setsGanadosJugador2 = setsGanadosJugador2;
    }
    public int getSetsGanadosJugador2(){
        return setsGanadosJugador2;
    }
    public void setPuntosJugador1(int puntosJugador1){
        this.puntosJugador1 = puntosJugador1;
    }
    public int getPuntosJugador1(){
        return puntosJugador1;
    }
    public void setPuntosJugador2(int puntosJugador2){
        this.puntosJugador2 = puntosJugador2;
    }
    public int getPuntosJugador2(){
        return puntosJugador2;
    }
    public void setRutJugador1(int rutJugador1){
        this.rutJugador1 = rutJugador1;
    }
    public int getRutJugador1(){
        return rutJugador1;
    }
    public void setRutJugador2(int rutJugador2){
        this.rutJugador2 = rutJugador2;
    }
    public int getRutJugador2(){
        return rutJugador2;
    }
    /**
     * Sets decide, and points only when sets are level. Sets 2-1 with points 30-35 gives
     * rutJugador1. Returns 0 only when both sets and points are level.
     */
    public int obtenerGanador(){
        int control=0;
        if(this.setsGanadosJugador1>this.setsGanadosJugador2){
            control=rutJugador1;
        }else if(this.setsGanadosJugador1<this.setsGanadosJugador2){
            control=rutJugador2;
        }else if(this.puntosJugador1>this.puntosJugador2){
            control=rutJugador1;
        }else if(this.puntosJugador1<this.puntosJugador2){
            control=rutJugador2;
        }
        return control;
    }
    /**
     * Mirror of obtenerGanador: sets 1-1 with points 40-38 gives rutJugador2, and it gives 0 when
     * sets and points are both level.
     */
    public int obtenerPerdedor(){
        int control=0;
        if(this.setsGanadosJugador1>this.setsGanadosJugador2){
            control=rutJugador2;
        }else if(this.setsGanadosJugador1<this.setsGanadosJugador2){
            control=rutJugador1;
        }else if(this.puntosJugador1>this.puntosJugador2){
            control=rutJugador2;
        }else if(this.puntosJugador1<this.puntosJugador2){
            control=rutJugador1;
        }
        return control;
    }
    /**
     * Replaces rutJugador1 with the rut PartidoDAO returns for id_partido and zeroes that player's
     * sets; points are left as they were.
     */
    public void buscarJugador1(){
        this.rutJugador1 = PartidoDAO.getInstance().obtenerJugador1(id_partido);
        setsGanadosJugador1 = 0;
    }
    /**
     * Same as buscarJugador1, for the second player.
     */
    public void buscarJugador2(){
        this.rutJugador2 = PartidoDAO.getInstance().obtenerJugador2(id_partido);
        setsGanadosJugador2 = 0;
    }

}
