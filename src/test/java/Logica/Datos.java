package Logica;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.table.DefaultTableModel;

/**
 * Datos de prueba creados a través del Controlador, con nombres propios de cada prueba.
 */
final class Datos {

    static final Controlador c = Controlador.getInstance();
    private static int ultimoRut = 1000;
    private static final Set<String> clubes = new HashSet<>();

    /** Crea n jugadores del club (que se crea si falta) y devuelve sus nombres. */
    static String[] jugadores(String prefijo, String club, int n) {
        if (clubes.add(club)) {
            c.agregarClub(club);
        }
        String[] nombres = new String[n];
        for (int i = 0; i < n; i++) {
            nombres[i] = prefijo + (char) ('A' + i);
            c.AgregarJugador(nombres[i], "" + (++ultimoRut), "01/01/2000", club, "Derecha", "M", "R", "D", "");
        }
        return nombres;
    }

    static int rut(String nombre) {
        return c.obtenerRutJugador(nombre);
    }

    /**
     * Categoría con puntajes 1°=100, 2°=80, 3°=60, 4°=50, 5°-8°=40, 9°-16°=30, 17°-32°=20,
     * Grupo=10 y bonificaciones 50-2*(lugar-1) para los lugares 1 a 16, 12 para 17°-31°, 11 para
     * 32°-128°, 7 sin ranking, 4 WO y 1 Bye.
     */
    static void categoria(String nombre) {
        Object[][] bonos = new Object[21][2];
        for (int i = 0; i < 16; i++) {
            bonos[i] = new Object[] {(i + 1) + "°", "" + (50 - 2 * i)};
        }
        bonos[16] = new Object[] {"17°-31°", "12"};
        bonos[17] = new Object[] {"32°-128°", "11"};
        bonos[18] = new Object[] {"Sin Ranking", "7"};
        bonos[19] = new Object[] {"WO", "4"};
        bonos[20] = new Object[] {"Bye", "1"};
        Object[][] puntajes = {{"1°", "100"}, {"2°", "80"}, {"3°", "60"}, {"4°", "50"}, {"5°-8°", "40"},
            {"9°-16°", "30"}, {"17°-32°", "20"}, {"Grupo", "10"}};
        c.agregarCategoria(nombre, new DefaultTableModel(bonos, new Object[] {"Lugar", "Bonificación"}),
                new DefaultTableModel(puntajes, new Object[] {"Lugar", "Puntaje"}));
    }

    /**
     * Torneo del 2026-03-07 en la liga "Liga nombre" y la categoría "Cat nombre", que se crean
     * aquí. sorteo: 0 al azar, 1 clubes distintos, 2 en el orden dado.
     */
    static int torneo(String nombre, Object[] jugadores, int[] grupo, int sorteo) {
        c.AgregarLiga("Liga " + nombre);
        categoria("Cat " + nombre);
        String liga = "Liga " + nombre;
        String cat = "Cat " + nombre;
        if (sorteo == 0) {
            return c.agregarTorneo(nombre, "7", "3", "2026", liga, cat, jugadores, grupo);
        } else if (sorteo == 1) {
            return c.agregarTorneoClubesDistintos(nombre, "7", "3", "2026", liga, cat, jugadores, grupo);
        }
        return c.agregarTorneoOffline(nombre, "7", "3", "2026", liga, cat, jugadores, grupo);
    }

    /** Los sets como "11-5 9-11 11-7": puntos del jugador 1 y del jugador 2; faltan con 0-0. */
    static void jugar(int idPartido, String sets) {
        int[] j1 = new int[7];
        int[] j2 = new int[7];
        String[] lista = sets.split(" ");
        for (int i = 0; i < lista.length; i++) {
            j1[i] = Integer.parseInt(lista[i].split("-")[0]);
            j2[i] = Integer.parseInt(lista[i].split("-")[1]);
        }
        c.agregarResultadoPartido(j1, j2, idPartido);
    }

    /** Juega el partido de grupo entre a y b; los sets se dan desde el lado de a. */
    static void jugarGrupo(int idTorneo, int nroGrupo, String a, String b, String sets) {
        int idGrupo = c.obtenerIdGrupo(idTorneo, nroGrupo);
        int id = c.obtenerIdPartidoGrupo(idGrupo, rut(a), rut(b));
        if (id == 0) {
            id = c.obtenerIdPartidoGrupo(idGrupo, rut(b), rut(a));
            sets = sets.replaceAll("(\\d+)-(\\d+)", "$2-$1");
        }
        jugar(id, sets);
    }

    static String[] lista(ComboBoxModel modelo) {
        String[] datos = new String[modelo.getSize()];
        for (int i = 0; i < datos.length; i++) {
            datos[i] = modelo.getElementAt(i).toString();
        }
        return datos;
    }

    private Datos() {
    }
}
