/*
 * Drives the knockout bracket through Controlador, repeating the steps the bracket screens take.
 * Each test first finishes the groups so that the leaders and runners-up are known. It then builds
 * a four-slot first phase by hand and plays matches, and jugarLlave advances the winners once both
 * sibling matches are done. The tests check phases, the final, the third-place match, walkovers,
 * scoring with and without bonuses, and editing a played final.
 */
package Logica;

import static Logica.Datos.c;
import static Logica.Datos.jugarGrupo;
import static Logica.Datos.lista;
import static Logica.Datos.rut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Dos grupos de 3 en el orden dado: grupo 1 {A, C, E} y grupo 2 {B, D, F}; el primero de la
 * lista gana todo, así que pasan A y C, B y D. E y F no llegan a la llave.
 */
public class LlaveTest {

    /**
     * Set by gruposTerminados, which every test calls first, directly or through semifinales.
     * JUnit 4 makes a new instance for each test, so these fields are not shared between tests.
     */
    private String[] j;
    private int id;

    private void gruposTerminados(String nombre) {
        j = Datos.jugadores(nombre, "Club " + nombre, 6);
        id = Datos.torneo("Torneo " + nombre, j, new int[] {0, 2, 0}, 2);
        for (int g = 0; g < 2; g++) {
            // In group g+1, j[g] beats both rivals and j[g+2] beats j[g+4]. That gives the leaders
            // A and B and the runners-up C and D.
            jugarGrupo(id, g + 1, j[g], j[g + 2], "11-4 11-4 11-4");
            jugarGrupo(id, g + 1, j[g], j[g + 4], "11-4 11-4 11-4");
            jugarGrupo(id, g + 1, j[g + 2], j[g + 4], "11-4 11-4 11-4");
        }
        // asignarPrimeros returns true here, after all six group matches have been played.
        assertTrue(c.asignarPrimeros(id));
    }

    /** Primera fase de 4 cupos (fase 2), armada como en la pantalla Llave. */
    private int crearLlave(String[] llave) {
        // A four-slot bracket starts at phase 2. Phases count down, and phase 1 is the final.
        int idLlave = c.agregarLlave(id, 4);
        for (int i = 0; i < llave.length; i += 2) {
            int idPartido = c.agregarPartido(c.obtenerRutJugador(llave[i]) + "", c.obtenerRutJugador(llave[i + 1]) + "");
            // Each pair i, i+1 takes position i/2+1, so the two semifinals sit at positions 1 and
            // 2.
            c.agregarPartidoLlave(idLlave, i / 2 + 1, 2, idPartido);
        }
        return idLlave;
    }

    /** Juega un partido de la llave y hace avanzar a los ganadores como PartidoLlave. */
    private void jugarLlave(int fase, String a, String b, String sets) {
        int idPartido = c.obtenerIdPartidoLlave(id, fase, rut(a), rut(b));
        Datos.jugar(idPartido, sets);
        int prioridad = c.obtenerPrioridadPartido(idPartido);
        int idTorneo = c.obtenerIdTorneo(idPartido);
        // The sibling match shares a parent in the next phase: 1 pairs with 2, and 3 with 4. For
        // example, priority 3 gives 4.
        int otra = prioridad % 2 == 0 ? prioridad - 1 : prioridad + 1;
        // The next match is generated only when the sibling in the same phase is finished. Phase 1
        // is the final and has nothing after it.
        if (fase > 1 && c.obtenerTerminoPartido(idTorneo, otra, c.obtenerFasePartido(idPartido))) {
            c.generarPartidoLlave(idTorneo, Math.min(prioridad, otra), Math.max(prioridad, otra), fase);
            // Once both semifinals are done, the third-place match is created as well.
            if (fase == 2) {
                c.agregarLlaveTercero(idTorneo);
            }
        }
    }

    /** Semifinales: A gana a D y C gana a B; la final es A-C y el tercer lugar D-B. */
    private void semifinales(String nombre) {
        gruposTerminados(nombre);
        crearLlave(new String[] {j[0], j[3], j[1], j[2]});
        jugarLlave(2, j[0], j[3], "11-5 11-5 11-5");
        jugarLlave(2, j[1], j[2], "5-11 11-5 5-11 5-11");
    }

    @Test
    public void creaLaPrimeraFaseConUnBye() {
        gruposTerminados("LlaveBye");
        // Leaders come out in group order, A then B, and runners-up as C then D.
        assertEquals(Arrays.asList(j[0], j[1]), Arrays.asList(c.obtenerPrimerosTorneo(id).toArray()));
        assertEquals(Arrays.asList(j[2], j[3]), Arrays.asList(c.obtenerSegundosTorneo(id).toArray()));
        assertEquals("GRUPO 2", c.obtenerNroGrupo(j[1], id));
        int idLlave = crearLlave(new String[] {j[0], "BYE", j[1], j[2]});
        assertEquals(idLlave, Controlador.obtenerIdLlave(id));
        assertArrayEquals(new String[] {"Fase N°2"}, lista(c.obtenerFasesLlave(id)));
        assertArrayEquals(new String[] {j[0] + "-BYE", j[1] + "-" + j[2]}, lista(c.obtenerPartidosLlave(id, 2)));
    }

    @Test
    public void alTerminarLasSemifinalesAparecenLaFinalYElTercerLugar() {
        gruposTerminados("Semis");
        crearLlave(new String[] {j[0], j[3], j[1], j[2]});
        jugarLlave(2, j[0], j[3], "11-5 11-5 11-5");
        assertArrayEquals(new String[] {"Fase N°2"}, lista(c.obtenerFasesLlave(id)));
        // Until both semifinals are played, no third-place match exists and the id reads 0.
        assertEquals(0, c.obtenerIdTercero(id));
        jugarLlave(2, j[1], j[2], "5-11 11-5 5-11 5-11");
        assertArrayEquals(new String[] {"Fase N°2", "Fase N°1"}, lista(c.obtenerFasesLlave(id)));
        assertArrayEquals(new String[] {j[0] + "-" + j[2]}, lista(c.obtenerPartidosLlave(id, 1)));
        int tercero = c.obtenerIdTercero(id);
        // The third-place match seats the semifinal losers, D then B.
        assertEquals(Arrays.asList(rut(j[3]) + "", rut(j[1]) + ""), c.obtenerJugadoresPartido(tercero));
        assertTrue(c.verificarPartidoTercerLugar(tercero));
        assertFalse(c.TerceroJugado(id));
    }

    @Test
    public void elWoEnElTercerLugarPoneAWooEnElAsientoSancionado() {
        semifinales("Wo");
        int tercero = c.obtenerIdTercero(id);
        // The walkover places id -1, shown as "WOO", in the penalised seat 1. B stays in seat 2.
        c.sancionarWo(tercero, 1, true);
        assertEquals(Arrays.asList("-1", rut(j[1]) + ""), c.obtenerJugadoresPartido(tercero));
        assertEquals("WOO", c.obtenerNombreJugador(-1));
        // Seat 2 takes every set, and the third-place match then counts as played.
        Datos.jugar(tercero, "0-11 0-11 0-11");
        assertTrue(c.TerceroJugado(id));
    }

    /** Tercer lugar para B, final para A; devuelve puntaje y bonificación de A..F. */
    private String[] puntuar(String nombre, boolean bonificacion) {
        semifinales(nombre);
        Datos.jugar(c.obtenerIdTercero(id), "5-11 5-11 5-11");
        jugarLlave(1, j[0], j[2], "11-7 11-7 11-7");
        c.asignarPuntuaciones(id, bonificacion);
        String[] puntos = new String[6];
        for (int i = 0; i < 6; i++) {
            puntos[i] = c.obtenerPuntaje(id, rut(j[i])) + "/" + c.obtenerBonificacion(id, rut(j[i]));
        }
        return puntos;
    }

    @Test
    public void puntuaElTorneoConBonificaciones() {
        // cada partido de llave ganado a un rival sin ranking suma 7; el tercer lugar no bonifica
        assertArrayEquals(new String[] {"100/14", "60/0", "80/7", "50/0", "10/0", "10/0"}, puntuar("ConBono", true));
    }

    @Test
    public void puntuaElTorneoSinBonificaciones() {
        assertArrayEquals(new String[] {"100/0", "60/0", "80/0", "50/0", "10/0", "10/0"}, puntuar("SinBono", false));
    }

    @Test
    public void editaLaFinalJugada() {
        semifinales("EditaLlave");
        jugarLlave(1, j[0], j[2], "11-7 11-7 11-7");
        assertArrayEquals(new String[] {j[0] + "-" + j[2]}, lista(c.obtenerPartidosJugadosLlave(id)));
        // Each entry holds one set's points from the first player's side, which allows set 4 to be
        // added.
        int[][] sets = c.obtenerSetsPartidoLlave(rut(j[0]), rut(j[2]), id);
        assertArrayEquals(new int[] {11, 7}, sets[0]);
        sets[0] = new int[] {7, 11};
        sets[3] = new int[] {11, 2};
        c.modificarPartidoLlave(j[0], j[2], id, sets);
        int[][] leidos = c.obtenerSetsPartidoLlave(rut(j[0]), rut(j[2]), id);
        assertArrayEquals(new int[] {7, 11}, leidos[0]);
        assertArrayEquals(new int[] {11, 2}, leidos[3]);
    }
}
