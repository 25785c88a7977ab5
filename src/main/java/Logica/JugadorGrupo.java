/*
 * Accumulates one player's match, set and point totals within a group; all start at zero and
 * change only by the amounts passed to the sum methods, which the getters then expose.
 */
package Logica;

public class JugadorGrupo {
    
    private int rutJugador;
    private int partidosGanados;
    private int setsGanados;
    private int setsPerdidos;
    private int puntosGanados;
    private int puntosPerdidos;
    
    public JugadorGrupo(int rut_jugador){
        this.rutJugador = rut_jugador;
        partidosGanados=0;
        setsGanados=0;
        setsPerdidos=0;
        puntosGanados=0;
        puntosPerdidos=0;
    }
    public int getRutJugador(){
        return rutJugador;
    }
    public int getPartidosGanados(){
        return partidosGanados;
    }
    public int getSetsGanados(){
        return setsGanados;
    }
    public int getSetsPerdidos(){
        return setsPerdidos;
    }
    public int getPuntosGanados(){
        return puntosGanados;
    }
    public int getPuntosPerdidos(){
        return puntosPerdidos;
    }
    public void sumPartidosGanados(int numero){
        partidosGanados+=numero;
    }
    public void sumSetsGanados(int numero){
        setsGanados+=numero;
    }
    public void sumSetPerdidos(int numero){
        setsPerdidos+=numero;
    }
    public void sumPuntosGanados(int numero){
        puntosGanados+=numero;
    }
    public void sumPuntosPerdidos(int numero){
        puntosPerdidos+=numero;
    }
    /**
     * Prints differences, not totals: rut 123 with sets 5-2 and points 60-45 gives "123 sets:
     * 3puntos: 15".
     */
    @Override
    public String toString(){
        return this.rutJugador+" sets: "+(setsGanados-setsPerdidos)+ "puntos: "+(puntosGanados-puntosPerdidos);
    }
}
