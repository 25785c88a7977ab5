/*
 * Checks the three draw modes that Controlador offers. Each test creates its own players and
 * tournament through Datos, then reads the groups back. The grupos helper asserts the invariants
 * every mode must keep: each group has the requested size, each player appears exactly once, and
 * n(n-1)/2 pending matches exist per group. It returns the members so each test can check seeding,
 * round-robin order or club separation.
 */
package Logica;

import static Logica.Datos.c;
import static Logica.Datos.lista;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class AgregarTorneoTest {

    /**
     * Revisa que los grupos tengan los tamaños pedidos, que cada jugador esté en un solo grupo y
     * que cada grupo tenga todos sus partidos pendientes. Devuelve los jugadores de cada grupo.
     */
    private static List<List<String>> grupos(int idTorneo, int[] tamanos, String[] jugadores) {
        // Group numbers come back as strings in group order and are parsed for the per-group
        // lookups.
        String[] numeros = lista(c.obtenerGruposTorneo(idTorneo));
        assertEquals(tamanos.length, numeros.length);
        List<List<String>> grupos = new ArrayList<>();
        Set<String> vistos = new HashSet<>();
        for (int i = 0; i < numeros.length; i++) {
            int nro = Integer.parseInt(numeros[i]);
            List<String> miembros = Arrays.asList(lista(c.obtenerJugadoresGrupo(idTorneo, nro)));
            assertEquals(tamanos[i], miembros.size());
            for (String miembro : miembros) {
                assertTrue(miembro + " está en dos grupos", vistos.add(miembro));
            }
            // A full round robin of n players has n(n-1)/2 matches: 1 for 2 players, 3 for 3, 6
            // for 4.
            assertEquals(tamanos[i] * (tamanos[i] - 1) / 2, c.obtenerPartidosGrupo(idTorneo, nro).getSize());
            grupos.add(miembros);
        }
        // Comparing sets proves that no listed player was left out and that no extra one was
        // added.
        assertEquals(new HashSet<>(Arrays.asList(jugadores)), vistos);
        return grupos;
    }

    @Test
    public void sorteoAlAzarArmaGruposDe2De3YDe4ConLosCabezasDeSerie() {
        String[] jugadores = Datos.jugadores("Azar", "Club Azar", 9);
        int id = Datos.torneo("Torneo Azar", jugadores, new int[] {1, 1, 1}, 0);
        List<List<String>> grupos = grupos(id, new int[] {2, 3, 4}, jugadores);
        // Under the random draw, the first three listed players still head groups 1, 2 and 3 in
        // that order.
        for (int i = 0; i < 3; i++) {
            assertEquals(jugadores[i], grupos.get(i).get(0));
        }
    }

    @Test
    public void enElOrdenDadoReparteUnJugadorPorGrupoEnCadaVuelta() {
        String[] jugadores = Datos.jugadores("Orden", "Club Orden", 6);
        // With the list order draw, six players go into two groups of 3, one per group per round:
        // A, C, E and B, D, F.
        int id = Datos.torneo("Torneo Orden", jugadores, new int[] {0, 2, 0}, 2);
        List<List<String>> grupos = grupos(id, new int[] {3, 3}, jugadores);
        assertEquals(Arrays.asList(jugadores[0], jugadores[2], jugadores[4]), grupos.get(0));
        assertEquals(Arrays.asList(jugadores[1], jugadores[3], jugadores[5]), grupos.get(1));
    }

    @Test
    public void clubesDistintosNoJuntaADosJugadoresDeUnClub() {
        String[] x = Datos.jugadores("ClubX", "Club X", 2);
        String[] y = Datos.jugadores("ClubY", "Club Y", 2);
        String[] z = Datos.jugadores("ClubZ", "Club Z", 2);
        // The club is read from the first five characters of each name, which are "ClubX", "ClubY"
        // or "ClubZ". Each group of 3 must hold three different clubs.
        String[] jugadores = {x[0], y[0], x[1], y[1], z[0], z[1]};
        int id = Datos.torneo("Torneo Clubes", jugadores, new int[] {0, 2, 0}, 1);
        for (List<String> grupo : grupos(id, new int[] {3, 3}, jugadores)) {
            Set<String> clubes = new HashSet<>();
            for (String jugador : grupo) {
                clubes.add(jugador.substring(0, 5));
            }
            assertEquals(grupo + " repite un club", 3, clubes.size());
        }
    }
}
