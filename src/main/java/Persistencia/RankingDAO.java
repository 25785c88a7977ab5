/*
 * Reads and writes the ranking and sanciones tables for tournament points. Each ranking row holds
 * one player's puntaje and bonificacion for one tournament. The three ranking queries join those
 * rows with torneo, add the two numbers and sum them per player, then walk the totals in
 * descending order to turn the caller's total into a place that ties share. Bonus, score and
 * walkover methods change those same rows, while agregarSancionWo and obtenerSanciones keep a
 * separate penalty record. All SQL goes through selectQuery and executeQuery inherited from
 * ConsultorDAO, on one lazily created shared instance.
 */
package Persistencia;

import Logica.Sancion;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class RankingDAO extends ConsultorDAO {

    private static RankingDAO instancia = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RankingDAO getInstance() {
        if (RankingDAO.instancia == null) {
            RankingDAO.instancia = new RankingDAO();
        }
        return instancia;
    }

    /**
     * Gives the caller's place among all players of the league by total points. Tied players share
     * a place, and the next place skips past them. Trace for totals 10, 8, 8, 5: the first row
     * sets contador to 1 and the second to 2. The third is a tie, so only contadoraux becomes 1
     * and the place stays 2. The fourth folds the tie in (contadoraux 2), so contador becomes 4,
     * giving places 1, 2, 2, 4. A player with no row gets 0.
     */
    public int obtenerRanking(int rut_jugador, int id_liga) {

        String consulta = "SELECT id_liga, rut_jugador, SUM(puntos) as puntaje \n"
                + "FROM (SELECT torneo.id_liga, torneo.id_torneo, ranking.rut_jugador, ranking.puntaje+ranking.bonificacion \n"
                + "as puntos FROM ranking, torneo \n"
                + "WHERE ranking.id_torneo = torneo.id_torneo)A\n"
                + "WHERE id_liga = '" + id_liga + "' \n"
                + "GROUP BY id_liga, rut_jugador \n"
                + "ORDER BY puntaje DESC";

        // anterior holds the previous row's score and contador the place given to it. contadoraux
        // counts the rows after the first that repeated that score, so the next new score can skip
        // past them.
        int anterior = 0;
        int contador = 0;
        int contadoraux = 0;
        int ranking = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                // A new score ends any tie run: adding the run length plus one moves contador past
                // every tied row.
                if (rs.getInt(3) != anterior) {
                    if (contadoraux == 0) {
                        contador++;
                    } else {
                        contadoraux++;
                    }
                    contador += contadoraux;
                    contadoraux = 0;
                    anterior = rs.getInt(3);
                } else if (rs.getInt(3) == 0) {
                    contador = 0;
                } else if (rs.getInt(3) == anterior) {
                    contadoraux++;
                }
                // Checked after the place is updated, so a match reads the place of its own row.
                if (rs.getInt(2) == rut_jugador) {
                    ranking = contador;
                }
            }
        } catch (SQLException e) {

        }
        // Ruts -1 and -2 come back as they are, replacing any place the loop found.
        if (rut_jugador == -1) {
            ranking = -1;
        }
        if (rut_jugador == -2) {
            ranking = -2;
        }
        return ranking;
    }

    /**
     * Ranks players inside one tournament with the same tie rule as obtenerRanking, summing only
     * that tournament's rows. Unlike the league version, it treats -1 and -2 like any other rut,
     * so they get 0 unless a row matches.
     */
    public int obtenerRankingTorneo(int rut_jugador, int id_torneo) {

        String consulta = "SELECT id_liga, rut_jugador, SUM(puntos) as puntaje \n"
                + "FROM (SELECT torneo.id_liga, torneo.id_torneo, ranking.rut_jugador, ranking.puntaje+ranking.bonificacion \n"
                + "as puntos FROM ranking, torneo \n"
                + "WHERE ranking.id_torneo = torneo.id_torneo)A\n"
                + "WHERE id_torneo = '" + id_torneo + "' \n"
                + "GROUP BY id_liga, rut_jugador \n"
                + "ORDER BY puntaje DESC";

        int anterior = 0;
        int contador = 0;
        int contadoraux = 0;
        int ranking = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                if (rs.getInt(3) != anterior) {
                    if (contadoraux == 0) {
                        contador++;
                    } else {
                        contadoraux++;
                    }
                    contador += contadoraux;
                    contadoraux = 0;
                    anterior = rs.getInt(3);
                } else if (rs.getInt(3) == 0) {
                    contador = 0;
                } else if (rs.getInt(3) == anterior) {
                    contadoraux++;
                }
                if (rs.getInt(2) == rut_jugador) {
                    ranking = contador;
                }
            }
        } catch (SQLException e) {

        }

        return ranking;
    }

    /**
     * Compares the ruts "-1" and "-2" as text and skips them, so those values never get a ranking
     * row. Any other rut is inserted with the placeholder statement and the four values.
     */
    public void agregarRanking(int idTorneo, String rutJugador, int puntaje, int bonificacion) {
        if (!rutJugador.equalsIgnoreCase("-2") && !rutJugador.equalsIgnoreCase("-1")) {
            String consulta = "INSERT INTO `ranking`(`id_torneo`, `rut_jugador`, `puntaje`, `bonificacion`) VALUES (?,?,?,?)";
            executeQuery(consulta, idTorneo, rutJugador, puntaje, bonificacion);
        }
    }

    /**
     * Adds bono to the existing bonificacion of one player's row and skips zero and negative ruts.
     * Only an UPDATE runs, so a missing row stays missing.
     */
    public void sumarBonificacion(int idTorneo, int rutJugador, int bono) {
        if (rutJugador > 0) {
            String consulta = "UPDATE `ranking` SET `bonificacion`= bonificacion + '" + bono + "' "
                    + "WHERE id_torneo = '" + idTorneo + "' AND rut_jugador = '" + rutJugador + "'";
            executeQuery(consulta);
        }
    }

    /**
     * Sets both values for a player in a tournament, inserting the row first when the SELECT finds
     * none. The UPDATE always runs afterwards, so a freshly inserted row is rewritten with the
     * same numbers. A failed SELECT is treated as an existing row, so no insert is tried.
     */
    public void actualizarPuntajeBonificacionTorneo(int idtorneo, int rut, int puntaje, int bonificacion) {
        String consulta = "SELECT * FROM ranking WHERE id_torneo = '" + idtorneo + "' and rut_jugador = '" + rut + "'";
        ResultSet rs = selectQuery(consulta);
        boolean control = true;
        try {
            while (rs.next()) {
                control = false;
            }
        } catch (SQLException e) {
            control = false;
        }
        if (control) {
            consulta = "INSERT INTO ranking(id_torneo, rut_jugador, puntaje, bonificacion) VALUES ('" + idtorneo + "','" + rut + "','" + puntaje + "'"
                    + ",'" + bonificacion + "')";
            executeQuery(consulta);
        }
        consulta = "UPDATE `ranking` SET `puntaje`='" + puntaje + "',`bonificacion`='" + bonificacion + "' "
                + "WHERE id_torneo = '" + idtorneo + "' AND rut_jugador = '" + rut + "'";
        executeQuery(consulta);
    }

    /**
     * Subtracts the penalty from bonificacion, so the league and category totals drop by the same
     * amount. The sanciones record is written separately by agregarSancionWo.
     */
    public void sancionWo(int id_torneo, int sancion, int rut_jugador) {
        String consulta = "UPDATE `ranking` SET `bonificacion`=bonificacion - '" + sancion + "' WHERE id_torneo = '"
                + id_torneo + "' " + "and rut_jugador = '" + rut_jugador + "'";
        executeQuery(consulta);
    }

    /**
     * Ranks the league limited to tournaments of one category, with the same tie rule and -1/-2
     * handling as obtenerRanking. The place comes back as text, so place 3 gives "3".
     */
    public String obtenerRankingLigaCategoria(int rut_jugador, int id_liga, int id_categoria) {

        String consulta = "SELECT id_liga, rut_jugador, SUM(puntos) as puntaje \n"
                + "FROM (SELECT torneo.id_categoria,torneo.id_liga, torneo.id_torneo, ranking.rut_jugador, ranking.puntaje+ranking.bonificacion \n"
                + "as puntos FROM ranking, torneo \n"
                + "WHERE ranking.id_torneo = torneo.id_torneo)A\n"
                + "WHERE id_liga = '" + id_liga + "' \n"
                + "AND id_categoria = '" + id_categoria + "' \n"
                + "GROUP BY id_liga, rut_jugador \n"
                + "ORDER BY puntaje DESC";

        System.out.println(consulta + "   \nConsulta rank. por torneo y liga");

        int anterior = 0;
        int contador = 0;
        int contadoraux = 0;
        int ranking = 0;
        ResultSet rs = selectQuery(consulta);
        try {
            while (rs.next()) {
                if (rs.getInt(3) != anterior) {
                    if (contadoraux == 0) {
                        contador++;
                    } else {
                        contadoraux++;
                    }
                    contador += contadoraux;
                    contadoraux = 0;
                    anterior = rs.getInt(3);
                } else if (rs.getInt(3) == 0) {
                    contador = 0;
                } else if (rs.getInt(3) == anterior) {
                    contadoraux++;
                }
                if (rs.getInt(2) == rut_jugador) {
                    ranking = contador;
                }

            }
        } catch (SQLException e) {

        }
        if (rut_jugador == -1) {
            ranking = -1;
        }
        if (rut_jugador == -2) {
            ranking = -2;
        }
        return ranking + "";
    }

    /**
     * Records a penalty row for a player in a tournament. This alone leaves the ranking totals
     * unchanged.
     */
    public void agregarSancionWo(int rut_jugador, int id_torneo, int sancion) {
        String consulta = "INSERT INTO `sanciones`(`rut_jugador`, `id_torneo`, `puntaje_descontar`) "
                + "VALUES ('" + rut_jugador + "','" + id_torneo + "','" + sancion + "')";
        executeQuery(consulta);
    }

    /**
     * Builds one Sancion per sanciones row of the tournament from the tournament id, the rut and
     * the amount to subtract. If a SQLException stops the read, the items read so far are still
     * returned.
     */
    public LinkedList<Sancion> obtenerSanciones(int idTorneo) {
        String consulta = "SELECT `rut_jugador`, `puntaje_descontar` FROM `sanciones` WHERE id_torneo = '" + idTorneo + "'";
        ResultSet rs = selectQuery(consulta);
        LinkedList<Sancion> sanciones = new LinkedList<>();
        try {
            while (rs.next()) {
                int rut_jugador = rs.getInt(1);
                int puntaje = rs.getInt(2);
                sanciones.add(new Sancion(idTorneo, rut_jugador, puntaje));
            }
        } catch (SQLException e) {
        }
        return sanciones;
    }

}
