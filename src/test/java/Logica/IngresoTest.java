package Logica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IngresoTest {

    @Test
    public void aceptaAlUsuarioRegistradoYRechazaUnaClaveErronea() {
        assertTrue(Controlador.compararUsuario("admin", "admin"));
        assertFalse(Controlador.compararUsuario("admin", "otra"));
    }
}
