/*
 * Checks group matches as the match screen plays them. The first pending match of a single-group
 * tournament is played through Controlador, and its sets and result are then checked. The tests
 * confirm that the match leaves the pending list, appears among the played ones, and can have its
 * sets rewritten.
 */
package Logica;

import static Logica.Datos.c;
import static Logica.Datos.lista;
import static Logica.Datos.rut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import Persistencia.PartidoDAO;

import java.util.Arrays;

import org.junit.Test;

public class PartidoGrupoTest {

    /** Juega el primer partido pendiente del grupo 1 como lo hace la pantalla y devuelve "A-B". */
    private static String jugarPrimero(int idTorneo) {
        // A tournament with one group of 3 has only group "1".
        assertArrayEquals(new String[] {"1"}, lista(c.obtenerGruposTorneo(idTorneo)));
        String partido = lista(c.obtenerPartidosGrupo(idTorneo, 1))[0];
        // Pending entries read "name-name". The test names contain no hyphen, so a split on "-" is
        // unambiguous.
        String[] nombres = partido.split("-");
        int idGrupo = c.obtenerIdGrupo(idTorneo, 1);
        int idPartido = c.obtenerIdPartidoGrupo(idGrupo, rut(nombres[0]), rut(nombres[1]));
        assertEquals(Arrays.asList(rut(nombres[0]) + "", rut(nombres[1]) + ""), c.obtenerJugadoresPartido(idPartido));
        Datos.jugar(idPartido, "11-3 11-4 11-5");
        // resultadoPartido gives the sets won by each seat: 3 for the first and 0 for the second.
        assertArrayEquals(new String[] {"3", "0"}, PartidoDAO.getInstance().resultadoPartido(idPartido));
        return partido;
    }

    @Test
    public void elPartidoJugadoSaleDeLosPendientes() {
        int id = Datos.torneo("Torneo Pendientes", Datos.jugadores("Pend", "Club Pend", 3), new int[] {0, 1, 0}, 2);
        String partido = jugarPrimero(id);
        String[] pendientes = lista(c.obtenerPartidosGrupo(id, 1));
        // A group of 3 has 3 matches. After one is played, 2 remain pending.
        assertEquals(2, pendientes.length);
        assertEquals(false, Arrays.asList(pendientes).contains(partido));
    }

    @Test
    public void editaLosSetsDeUnPartidoJugado() {
        int id = Datos.torneo("Torneo Editado", Datos.jugadores("Edit", "Club Edit", 3), new int[] {0, 1, 0}, 2);
        String partido = jugarPrimero(id);
        assertArrayEquals(new String[] {partido}, lista(c.obtenerPartidosJugadosGrupo(id)));
        String[] nombres = partido.split("-");
        int[][] sets = c.obtenerSetsPartido(rut(nombres[0]), rut(nombres[1]), id);
        assertArrayEquals(new int[] {11, 3}, sets[0]);
        // A set that was never played reads back as 0-0.
        assertArrayEquals(new int[] {0, 0}, sets[3]);
        sets[0] = new int[] {11, 9};
        sets[1] = new int[] {8, 11};
        // The edit changes the first two sets and adds a fourth that was not played before.
        sets[3] = new int[] {11, 6};
        c.modificarPartidoGrupo(nombres[0], nombres[1], id, sets);
        int[][] leidos = c.obtenerSetsPartido(rut(nombres[0]), rut(nombres[1]), id);
        assertArrayEquals(new int[] {11, 9}, leidos[0]);
        assertArrayEquals(new int[] {8, 11}, leidos[1]);
        assertArrayEquals(new int[] {11, 6}, leidos[3]);
    }
}
