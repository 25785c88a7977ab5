package Vistas;

/**
 * Inicio del programa: abre la ventana de ingreso, como lo hace "Cerrar Sesion" en UITenis.
 */
public class Principal {

    public static void main(String[] args) {
        IngresoSistema ingreso = new IngresoSistema(null);
        ingreso.setVisible(true);
        ingreso.setAlwaysOnTop(true);
    }
}
