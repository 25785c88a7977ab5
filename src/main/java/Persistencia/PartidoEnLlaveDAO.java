package Persistencia;

/**
 * Partido en llave: clase que representa la entidad PARTIDO_LLAVE
 * Relaciona un partido jugado durante la instancia llaves con su respectiva llave, prioridad y fase
 */
public class PartidoEnLlaveDAO extends ConsultorDAO {

    private static PartidoEnLlaveDAO instancia = null;

    /**
     * Singleton
     */
    public static PartidoEnLlaveDAO getInstance() {
        if (instancia==null) {
            instancia = new PartidoEnLlaveDAO();
        }
        return instancia;
    }
    
    /**
     * The fase stored here is what PartidoDAO.obtenerPartidosJugadosLlave compares against the
     * minimum fase of the tournament.
     */
    public void agregarPartidoEnLlave(int id_llave, int prioridad, int fase, int id_partido){
    
        String consulta = "INSERT INTO `partido_llave`(`id_llave`, `prioridad`, `fase`, `id_partido`) VALUES ('"+id_llave+"','"+prioridad+"','"+fase+"','"+id_partido+"')";
        this.executeQuery(consulta);
    
    }
}
