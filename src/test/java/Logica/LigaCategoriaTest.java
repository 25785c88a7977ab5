/*
 * Checks that leagues and categories are stored and read back. A category's bonus table and points
 * table are each compared row by row with what Datos.categoria wrote.
 */
package Logica;

import static Logica.Datos.c;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.table.TableModel;

import org.junit.Test;

public class LigaCategoriaTest {

    @Test
    public void agregaUnaLiga() {
        c.AgregarLiga("Liga Nueva");
        assertTrue(Arrays.asList(c.obtenerLigas()).contains("Liga Nueva"));
        assertTrue(c.obtenerIdLiga("Liga Nueva") > 0);
        // A league name with an apostrophe must round-trip like any other.
        c.AgregarLiga("Liga O'Higgins");
        assertTrue(Arrays.asList(c.obtenerLigas()).contains("Liga O'Higgins"));
        assertTrue(c.obtenerIdLiga("Liga O'Higgins") > 0);
    }

    @Test
    public void agregaUnaCategoriaYLeeSusDosTablas() {
        Datos.categoria("Cat Tablas");
        assertTrue(Arrays.asList(c.obtenerCategorias()).contains("Cat Tablas"));
        int id = c.obtenerIdCategoria("Cat Tablas");

        TableModel bonos = c.obtenerBonificacionesCategoria(id);
        // The 21 rows are 16 single places followed by 5 grouped rows.
        assertEquals(21, bonos.getRowCount());
        for (int i = 0; i < 16; i++) {
            assertEquals((i + 1) + "°", bonos.getValueAt(i, 0));
            // The bonus is 50-2*i, so place 1 gets 50 and place 16 gets 20.
            assertEquals("" + (50 - 2 * i), bonos.getValueAt(i, 1));
        }
        String[][] resto = {{"17°-31°", "12"}, {"32°-128°", "11"}, {"Sin Ranking", "7"}, {"WO", "4"}, {"Bye", "1"}};
        for (int i = 0; i < resto.length; i++) {
            assertEquals(resto[i][0], bonos.getValueAt(16 + i, 0));
            assertEquals(resto[i][1], bonos.getValueAt(16 + i, 1));
        }

        TableModel puntajes = c.obtenerPuntajesCategoria(id);
        String[] lugares = {"1°", "2°", "3°", "4°", "5°-8°", "9°-16°", "17°-32°", "Grupo"};
        String[] valores = {"100", "80", "60", "50", "40", "30", "20", "10"};
        // Eight rows, in the order written, ending with the group-stage row.
        assertEquals(8, puntajes.getRowCount());
        for (int i = 0; i < lugares.length; i++) {
            assertEquals(lugares[i], puntajes.getValueAt(i, 0));
            assertEquals(valores[i], puntajes.getValueAt(i, 1));
        }
    }
}
