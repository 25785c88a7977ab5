package Logica;

import static Logica.Datos.c;
import static Logica.Datos.jugarGrupo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TerminarGruposTest {

    /**
     * TA gana todo; TB, TC y TD ganan uno cada uno con igual diferencia de sets (-3). Diferencia
     * de puntos: TB -27, TC -18, TD -6, así que TD es segundo.
     */
    @Test
    public void segundoPorDiferenciaDePuntosCuandoVictoriasYSetsEmpatan() {
        String[] j = Datos.jugadores("Dif", "Club Dif", 4);
        int id = Datos.torneo("Torneo Dif", j, new int[] {0, 0, 1}, 2);
        jugarGrupo(id, 1, j[0], j[1], "11-2 11-2 11-2");
        jugarGrupo(id, 1, j[0], j[2], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[0], j[3], "11-9 11-9 11-9");
        jugarGrupo(id, 1, j[1], j[2], "11-9 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[2], j[3], "11-9 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[3], j[1], "11-9 11-9 9-11 11-9");
        c.asignarPrimeros(id);
        assertEquals(j[0], c.obtenerPrimerosTorneo(id).get(0));
        assertEquals(j[3], c.obtenerSegundosTorneo(id).get(0));
    }

    @Test
    public void seNieganMientrasFalteUnPartidoYLuegoAsignaPrimeroYSegundoDeCadaGrupo() {
        String[] j = Datos.jugadores("Cierre", "Club Cierre", 5);
        // en el orden dado: grupo 1 {A, C}, grupo 2 {B, D, E}
        int id = Datos.torneo("Torneo Cierre", j, new int[] {1, 1, 0}, 2);
        jugarGrupo(id, 1, j[2], j[0], "11-7 11-7 11-7");
        jugarGrupo(id, 2, j[4], j[1], "11-7 11-7 11-7");
        jugarGrupo(id, 2, j[4], j[3], "11-7 11-7 11-7");
        assertFalse(c.asignarPrimeros(id));
        assertEquals(Arrays.asList("", ""), Arrays.asList(c.obtenerPrimerosTorneo(id).toArray()));
        jugarGrupo(id, 2, j[1], j[3], "11-7 11-7 11-7");
        assertTrue(c.asignarPrimeros(id));
        assertEquals(Arrays.asList(j[2], j[4]), Arrays.asList(c.obtenerPrimerosTorneo(id).toArray()));
        assertEquals(Arrays.asList(j[0], j[1]), Arrays.asList(c.obtenerSegundosTorneo(id).toArray()));
    }

    /**
     * Grupo de 4 con victorias TA 2, TB 2, TC 1, TD 1; TC tiene la mejor diferencia de sets (+1
     * contra 0 de TA y TB). Primero y segundo salen de TA y TB, que se separan por puntos.
     */
    @Test
    public void primeroYSegundoSoloEntreLosDeMasVictorias() {
        String[] j = Datos.jugadores("Vic", "Club Vic", 4);
        int id = Datos.torneo("Torneo Vic", j, new int[] {0, 0, 1}, 2);
        jugarGrupo(id, 1, j[0], j[1], "11-5 11-5 5-11 11-5");
        jugarGrupo(id, 1, j[2], j[0], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[0], j[3], "11-9 9-11 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[1], j[2], "11-9 9-11 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[1], j[3], "11-9 9-11 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[3], j[2], "11-9 9-11 11-9 9-11 11-9");
        c.asignarPrimeros(id);
        assertEquals(j[0], c.obtenerPrimerosTorneo(id).get(0));
        assertEquals(j[1], c.obtenerSegundosTorneo(id).get(0));
    }

    /**
     * TA gana todo; TB y TC empatan en sets (-2) y TD queda en -5 aunque tiene la mejor diferencia
     * de puntos. El segundo es TB, que supera a TC en puntos.
     */
    @Test
    public void segundoPorPuntosSoloEntreLosEmpatadosEnSets() {
        String[] j = Datos.jugadores("Sets", "Club Sets", 4);
        int id = Datos.torneo("Torneo Sets", j, new int[] {0, 0, 1}, 2);
        jugarGrupo(id, 1, j[0], j[1], "11-0 11-0 11-0");
        jugarGrupo(id, 1, j[0], j[2], "11-0 11-0 11-0");
        jugarGrupo(id, 1, j[0], j[3], "11-9 11-9 11-9");
        jugarGrupo(id, 1, j[1], j[2], "11-5 11-9 9-11 11-9");
        jugarGrupo(id, 1, j[2], j[3], "11-9 11-9 11-9");
        jugarGrupo(id, 1, j[3], j[1], "11-9 9-11 11-9 9-11 11-9");
        c.asignarPrimeros(id);
        assertEquals(j[0], c.obtenerPrimerosTorneo(id).get(0));
        assertEquals(j[1], c.obtenerSegundosTorneo(id).get(0));
    }

    /**
     * verificarGrupos, con victorias TA 1, TC 2, TD 3 y TB 0, ganadas en ese orden. TD gana a TB
     * 3-2 en sets con menos puntos: el partido es suyo igual.
     */
    @Test
    public void verificarGruposOrdenaPorVictoriasYElPartidoEsDeQuienGanaMasSets() {
        String[] j = Datos.jugadores("Verif", "Club Verif", 4);
        int id = Datos.torneo("Torneo Verif", j, new int[] {0, 0, 1}, 2);
        jugarGrupo(id, 1, j[0], j[1], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[2], j[0], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[3], j[0], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[2], j[1], "11-5 11-5 11-5");
        jugarGrupo(id, 1, j[3], j[1], "0-11 0-11 11-9 11-9 11-9");
        jugarGrupo(id, 1, j[3], j[2], "11-5 11-5 11-5");
        assertTrue(c.verificarGrupos(id));
        assertEquals(j[3], c.obtenerPrimerosTorneo(id).get(0));
        assertEquals(j[2], c.obtenerSegundosTorneo(id).get(0));
    }
}
