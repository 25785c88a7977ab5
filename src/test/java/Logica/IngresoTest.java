/*
 * Checks Controlador.compararUsuario against the stored user table: the exact password is
 * accepted, and a different password or a change of case is refused. A second row inserted with
 * plain SQL must also be able to log in, and it must not stop the first user from logging in.
 */
package Logica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Persistencia.ConsultorDAO;

import org.junit.Test;

public class IngresoTest {

    @Test
    public void aceptaAlUsuarioRegistradoYRechazaUnaClaveErronea() throws Exception {
        assertTrue(Controlador.compararUsuario("admin", "admin"));
        assertFalse(Controlador.compararUsuario("admin", "otra"));
        assertFalse(Controlador.compararUsuario("admin", "ADMIN"));
        // un segundo usuario, guardado después de admin: los dos pueden ingresar
        ConsultorDAO.getConnection().createStatement().execute("INSERT INTO usuario VALUES ('juez', 'Clave')");
        assertTrue(Controlador.compararUsuario("juez", "Clave"));
        assertTrue(Controlador.compararUsuario("admin", "admin"));
    }
}
