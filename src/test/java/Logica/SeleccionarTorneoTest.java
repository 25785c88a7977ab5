/*
 * Checks that a tournament is found by going from its league to its category to its "name/date"
 * entry, and that Controlador.administrarTorneo resolves that entry to the tournament's id.
 */
package Logica;

import static Logica.Datos.c;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeleccionarTorneoTest {

    @Test
    public void encuentraElTorneoPorLigaCategoriaNombreYFecha() {
        int id = Datos.torneo("Torneo Elegido", Datos.jugadores("Elegido", "Club Elegido", 2), new int[] {1, 0, 0}, 2);
        assertArrayEquals(new Object[] {"Cat Torneo Elegido"}, c.obtenerCategoriasLiga("Liga Torneo Elegido"));
        Object[] torneos = c.obtenerTorneosCategoria("Cat Torneo Elegido", "Liga Torneo Elegido");
        assertArrayEquals(new Object[] {"Torneo Elegido/2026-03-07"}, torneos);
        int idLiga = c.obtenerIdLiga("Liga Torneo Elegido");
        int idCategoria = c.obtenerIdCategoria("Cat Torneo Elegido");
        // The listed "name/date" entry is passed as is, together with the league and category ids,
        // and a newly created tournament reports bracket id 0.
        assertEquals(id, Controlador.administrarTorneo(torneos[0].toString(), idLiga, idCategoria));
        assertEquals(0, Controlador.obtenerIdLlave(id));
    }
}
