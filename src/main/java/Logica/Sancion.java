/*
 * Plain holder for a sanction: tournament id, player rut and a point count, set in the constructor
 * and changeable through setters, with no checks on any value.
 */
package Logica;

public class Sancion {
    int id_torneo;
    int rut_jugador;
    int puntos;

    public Sancion(int id_torneo, int rut_jugador, int puntos) {
        this.id_torneo = id_torneo;
        this.rut_jugador = rut_jugador;
        this.puntos = puntos;
    }
    public void setId_torneo(int id_torneo){
        this.id_torneo = id_torneo;
    }
    public int getId_torneo(){
        return id_torneo;
    }
    public void setRut_jugador(int rut_jugador){
        this.rut_jugador = rut_jugador;
    }
    public int getRut_jugador(){
        return rut_jugador;
    }
    public void setPuntos(int puntos){
        this.puntos = puntos;
    }
    public int getPuntos(){
        return puntos;
    }
}
