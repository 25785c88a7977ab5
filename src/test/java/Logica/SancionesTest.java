/*
 * Tests the tournament score queries on a tournament built through Datos. The first test resolves
 * the tournament from its "name/date" key, checks its players, league and category, and then
 * updates one player's score and bonus. The second test checks that equal totals share a place in
 * the ranking.
 */
package Logica;

import static Logica.Datos.c;
import static Logica.Datos.rut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.junit.Test;

public class SancionesTest {

    @Test
    public void muestraYCambiaElPuntajeDeUnJugadorEnUnTorneo() {
        String[] j = Datos.jugadores("Sancion", "Club Sancion", 2);
        int id = Datos.torneo("Torneo Sancion", j, new int[] {1, 0, 0}, 2);
        assertTrue(Arrays.asList(c.obtenerTorneos()).contains("Torneo Sancion/2026-03-07"));
        // Tournament keys have the form "name/date", so the key is split on "/" to get the two
        // arguments that the lookups below take.
        StringTokenizer st = new StringTokenizer("Torneo Sancion/2026-03-07", "/");
        String nombre = st.nextToken();
        String fecha = st.nextToken();
        assertEquals(id, c.obtenerIdTorneo(nombre, fecha));
        assertEquals(new HashSet<>(Arrays.asList(j)), new HashSet<>(Arrays.asList(c.obtenerJugadoresTorneo(nombre, fecha))));
        assertEquals("Liga Torneo Sancion", c.obtenerLigaTorneo(id));
        assertEquals("Cat Torneo Sancion", c.obtenerCategoriaTorneo(id));
        int rutA = rut(j[0]);
        // Before any score is recorded, the player's ranking is reported as "0".
        assertEquals("0", c.obtenerRankingJugador(rutA, id));
        c.actualizarPuntajeBonificacionTorneo(id, rutA, 30, 5);
        // The second update replaces the first rather than adding to it, so the player ends with
        // score 40 and bonus 3, not 70 and 8.
        c.actualizarPuntajeBonificacionTorneo(id, rutA, 40, 3);
        assertEquals("40", c.obtenerPuntaje(id, rutA));
        assertEquals("3", c.obtenerBonificacion(id, rutA));
        assertEquals("1", c.obtenerRankingJugador(rutA, id));
    }

    @Test
    public void totalesIgualesCompartenLugarYElSiguienteLoSalta() {
        String[] j = Datos.jugadores("Empate", "Club Empate", 4);
        int id = Datos.torneo("Torneo Empate", j, new int[] {2, 0, 0}, 2);
        // Score plus bonus gives totals 100, 80, 80 and 50, so the expected places are 1, 2, 2 and
        // 4, with place 3 skipped after the tie.
        int[][] puntos = {{100, 0}, {70, 10}, {80, 0}, {50, 0}};
        for (int i = 0; i < 4; i++) {
            c.actualizarPuntajeBonificacionTorneo(id, rut(j[i]), puntos[i][0], puntos[i][1]);
        }
        String[] lugares = new String[4];
        for (int i = 0; i < 4; i++) {
            lugares[i] = c.obtenerRankingJugador(rut(j[i]), id);
        }
        assertEquals(Arrays.asList("1", "2", "2", "4"), Arrays.asList(lugares));
    }
}
