/*
 * Checks club and player creation, player editing and text with apostrophes through Controlador.
 * Player data is read back by rut.
 */
package Logica;

import static Logica.Datos.c;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.DefaultListModel;

import org.junit.Test;

public class JugadoresTest {

    @Test
    public void agregaUnClubYUnJugadorDeEseClub() {
        c.agregarClub("Club Nuevo");
        assertTrue(Arrays.asList(c.obtenerClubes()).contains("Club Nuevo"));
        // The rut is passed as a string here but read back by its int value.
        c.AgregarJugador("Jugador Nuevo", "501", "02/03/1999", "Club Nuevo", "Izquierda", "Madero", "Reves", "Derecho", "foto.png");
        // Read-back order is name, birth date, club, then the remaining fields, with the rut left
        // out.
        assertEquals(Arrays.asList("Jugador Nuevo", "02/03/1999", "Club Nuevo", "Izquierda", "Madero", "Reves", "Derecho", "foto.png"),
                c.obtenerDatosJugador(501));
        DefaultListModel jugadores = c.obtenerJugadores();
        assertTrue(jugadores.contains("Jugador Nuevo"));
        // The player list model excludes the BYE and WOO placeholder entries.
        assertFalse(jugadores.contains("BYE") || jugadores.contains("WOO"));
    }

    @Test
    public void modificaLosDatosDeUnJugador() {
        c.agregarClub("Club Antes");
        c.agregarClub("Club Despues");
        c.AgregarJugador("Jugador Antes", "502", "01/01/2001", "Club Antes", "Derecha", "M1", "R1", "D1", "");
        c.ModificarJugador("Jugador Despues", "502", "05/05/2005", "Club Despues", "Ambas", "M2", "R2", "D2", "otra.png");
        assertEquals(Arrays.asList("Jugador Despues", "05/05/2005", "Club Despues", "Ambas", "M2", "R2", "D2", "otra.png"),
                c.obtenerDatosJugador(502));
        // An unknown rut yields an empty list, not null.
        assertEquals(Collections.emptyList(), c.obtenerDatosJugador(503));
    }

    @Test
    public void unApostrofoEnLosDatosSeGuardaTalCual() {
        c.agregarClub("Club Apostrofo");
        // Names and fields with an apostrophe must be stored and found again unchanged, both by
        // name lookup and after an edit.
        c.AgregarJugador("Bernardo O'Higgins", "504", "20/08/1778", "Club Apostrofo", "Derecha", "Madero d'Or", "R", "D", "");
        assertEquals(504, c.obtenerRutJugador("Bernardo O'Higgins"));
        c.ModificarJugador("Ambrosio O'Higgins", "504", "20/08/1778", "Club Apostrofo", "Derecha", "Madero d'Or", "R", "D", "o'h.png");
        assertEquals(Arrays.asList("Ambrosio O'Higgins", "20/08/1778", "Club Apostrofo", "Derecha", "Madero d'Or", "R", "D", "o'h.png"),
                c.obtenerDatosJugador(504));
    }
}
