/*
 * Builds the first-phase bracket of one tournament from the players that Controlador lists as
 * first and second placed, then saves it as a bracket with its matches. Construction loads both
 * lists and prefixes each name with its place and group, as in "1°;3-Ana". It sums their sizes
 * into cantJugadores and derives the bracket size tamLlave and the phase fase from that count. The
 * buttons move selected players into the bracket list, add BYE or WOO slots, reorder or delete
 * slots, and each one strips and then reapplies the "(PTDO n)" prefixes so consecutive pairs stay
 * numbered. Crear Llave saves only when the slot count equals tamLlave.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class Llave extends JPanel {

    /**
     * Classpath icons for the arrow, delete and BYE/WOO buttons.
     */
    private ImageIcon arriba = new ImageIcon(getClass().getResource("/Imagenes/arriba.png"));
    private ImageIcon abajo = new ImageIcon(getClass().getResource("/Imagenes/abajo.png"));
    private ImageIcon eliminar = new ImageIcon(getClass().getResource("/Imagenes/eliminarB.png"));
    private ImageIcon izquierda = new ImageIcon(getClass().getResource("/Imagenes/izquierda.png"));
    private ImageIcon user = new ImageIcon(getClass().getResource("/Imagenes/user.png"));
    /**
     * fase and tamLlave are set once, by calcularTamañoLlave during construction. cantJugadores
     * counts only the players from both lists, so BYE and WOO slots never change it.
     */
    private int fase = 0;
    private int cantJugadores = 0;
    private int tamLlave = 0;
    private int id_torneo = 0;
    private UITenis instancia = null;

    /**
     * id_torneo is assigned before jbInit because jbInit queries the controller with it.
     */
    public Llave(UITenis instancia, int id_torneo) {
        this.instancia = instancia;
        this.id_torneo = id_torneo;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JScrollPane jScrollPane1 = new JScrollPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JList llaveL = new JList();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JButton jButton6 = new JButton();
    private JButton jButton7 = new JButton();
    private JList primerosL = new JList();
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JList jList3 = new JList();
    private JList segundosL = new JList();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    /**
     * modeloPrimeros and modeloSegundos are replaced by the controller's models when loaded.
     * modeloLlave is never reassigned, so llaveL stays bound to the same model for the panel's
     * life.
     */
    DefaultListModel modeloPrimeros = new DefaultListModel();
    DefaultListModel modeloSegundos = new DefaultListModel();
    DefaultListModel modeloLlave = new DefaultListModel();
    private JButton jButton8 = new JButton();
    private JButton jButton9 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel14 = new JLabel();
    private JLabel jLabel15 = new JLabel();
    private JLabel jLabel16 = new JLabel();
    private JLabel jLabel17 = new JLabel();
    private JLabel jLabel18 = new JLabel();
    private JLabel jLabel19 = new JLabel();

    /**
     * Lays out every component by absolute bounds on a null layout, then loads the lists and sizes
     * the bracket.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(688, 451));
        this.setForeground(Color.red);
        jScrollPane1.setBounds(new Rectangle(365, 35, 280, 150));
        jScrollPane2.setBounds(new Rectangle(30, 35, 230, 320));
        jLabel1.setText("PRIMERA FASE LLAVE");
        jLabel1.setBounds(new Rectangle(30, 15, 225, 20));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setFont(new java.awt.Font("Times New Roman", java.awt.Font.BOLD, 11));
        jButton1.setBounds(new Rectangle(365, 15, 50, 20));
        jButton1.setIcon(izquierda);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("BYE");
        jButton2.setBounds(new Rectangle(265, 35, 95, 20));
        jButton2.setIcon(user);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton3.setText("WOO");
        jButton3.setBounds(new Rectangle(265, 60, 95, 20));
        jButton3.setIcon(user);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton4.setBounds(new Rectangle(265, 85, 95, 20));
        jButton4.setIcon(arriba);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton5.setBounds(new Rectangle(265, 110, 95, 20));
        jButton5.setIcon(abajo);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        jButton6.setText("Cancelar");
        jButton6.setBounds(new Rectangle(550, 360, 95, 20));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6_actionPerformed(e);
            }
        });
        jButton7.setText("Crear Llave");
        jButton7.setBounds(new Rectangle(445, 360, 105, 20));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton7_actionPerformed(e);
            }
        });
        jScrollPane3.setBounds(new Rectangle(365, 205, 280, 150));
        jLabel2.setText("Primeros");
        jLabel2.setBounds(new Rectangle(415, 15, 170, 20));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("Segundos");
        jLabel3.setBounds(new Rectangle(415, 185, 180, 20));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jButton8.setBounds(new Rectangle(365, 185, 50, 20));
        jButton8.setIcon(izquierda);
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton8_actionPerformed(e);
            }
        });
        jButton9.setBounds(new Rectangle(265, 135, 95, 20));
        jButton9.setIcon(eliminar);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton9_actionPerformed(e);
            }
        });
        // Row numbers 1 to 16 sit beside the bracket list, 16 px apart. Colours switch every two
        // rows (1-2 green, 3-4 red, 5-6 green and so on), so the two rows of one match share a
        // colour, matching the pairing in infoPartidos.
        jLabel4.setText("1");
        jLabel4.setBounds(new Rectangle(21, 37, 15, 15));
        jLabel4.setSize(new Dimension(15, 15));
        jLabel4.setForeground(new Color(0, 145, 0));
        jLabel5.setText("2");
        jLabel5.setBounds(new Rectangle(21, 53, 15, 15));
        jLabel5.setIconTextGap(2);
        jLabel5.setSize(new Dimension(15, 15));
        jLabel5.setForeground(new Color(0, 145, 0));
        jLabel6.setText("3");
        jLabel6.setBounds(new Rectangle(21, 69, 15, 15));
        jLabel6.setSize(new Dimension(15, 15));
        jLabel6.setForeground(Color.red);
        jLabel7.setText("4");
        jLabel7.setBounds(new Rectangle(21, 85, 15, 15));
        jLabel7.setSize(new Dimension(15, 15));
        jLabel7.setForeground(Color.red);
        jLabel8.setText("5");
        jLabel8.setBounds(new Rectangle(21, 101, 15, 15));
        jLabel8.setSize(new Dimension(15, 15));
        jLabel8.setForeground(new Color(0, 145, 0));
        jLabel9.setText("6");
        jLabel9.setBounds(new Rectangle(21, 117, 15, 15));
        jLabel9.setSize(new Dimension(15, 15));
        jLabel9.setForeground(new Color(0, 145, 0));
        jLabel10.setText("7");
        jLabel10.setBounds(new Rectangle(21, 133, 15, 15));
        jLabel10.setSize(new Dimension(15, 15));
        jLabel10.setForeground(Color.red);
        jLabel11.setText("8");
        jLabel11.setBounds(new Rectangle(21, 149, 15, 15));
        jLabel11.setSize(new Dimension(15, 15));
        jLabel11.setForeground(Color.red);
        jLabel12.setText("9");
        jLabel12.setBounds(new Rectangle(21, 165, 15, 15));
        jLabel12.setSize(new Dimension(15, 15));
        jLabel12.setForeground(new Color(0, 145, 0));
        jLabel13.setText("10");
        jLabel13.setBounds(new Rectangle(15, 181, 15, 15));
        jLabel13.setSize(new Dimension(15, 15));
        jLabel13.setForeground(new Color(0, 145, 0));
        jLabel14.setText("11");
        jLabel14.setBounds(new Rectangle(15, 197, 15, 15));
        jLabel14.setSize(new Dimension(15, 15));
        jLabel14.setForeground(Color.red);
        jLabel15.setText("12");
        jLabel15.setBounds(new Rectangle(15, 213, 15, 15));
        jLabel15.setSize(new Dimension(15, 15));
        jLabel15.setForeground(Color.red);
        jLabel16.setText("13");
        jLabel16.setBounds(new Rectangle(15, 229, 15, 15));
        jLabel16.setSize(new Dimension(15, 15));
        jLabel16.setForeground(new Color(0, 145, 0));
        jLabel17.setText("14");
        jLabel17.setBounds(new Rectangle(15, 245, 15, 15));
        jLabel17.setSize(new Dimension(15, 15));
        jLabel17.setForeground(new Color(0, 145, 0));
        jLabel18.setText("15");
        jLabel18.setBounds(new Rectangle(15, 261, 15, 15));
        jLabel18.setSize(new Dimension(15, 15));
        jLabel18.setForeground(Color.red);
        jLabel19.setText("16");
        jLabel19.setBounds(new Rectangle(15, 277, 15, 15));
        jLabel19.setSize(new Dimension(15, 15));
        jLabel19.setForeground(Color.red);
        this.add(jLabel19, null);
        this.add(jLabel18, null);
        this.add(jLabel17, null);
        this.add(jLabel16, null);
        this.add(jLabel15, null);
        this.add(jLabel14, null);
        this.add(jLabel13, null);
        this.add(jLabel12, null);
        this.add(jLabel11, null);
        this.add(jLabel10, null);
        this.add(jLabel9, null);
        this.add(jLabel8, null);
        this.add(jLabel7, null);
        this.add(jLabel6, null);
        this.add(jLabel5, null);
        this.add(jLabel4, null);
        this.add(jButton9, null);
        this.add(jButton8, null);
        this.add(jLabel3, null);
        this.add(jLabel2, null);
        jScrollPane3.getViewport().add(segundosL, null);
        this.add(jScrollPane3, null);
        this.add(jButton7, null);
        this.add(jButton6, null);
        this.add(jButton5, null);
        this.add(jButton4, null);
        this.add(jButton3, null);
        this.add(jButton2, null);
        this.add(jButton1, null);
        this.add(jLabel1, null);
        jScrollPane2.getViewport().add(llaveL, null);
        this.add(jScrollPane2, null);
        jScrollPane1.getViewport().add(primerosL, null);
        this.add(jScrollPane1, null);
        // Both lists must be loaded before calcularTamañoLlave, because it reads the cantJugadores
        // total they build.
        actualizarPrimeros();
        actualizarSegundos();
        llaveL.setModel(modeloLlave);
        calcularTamañoLlave();
    }

    /**
     * Leaves without saving; the bracket built so far is dropped along with this panel.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
        instancia.setPanel(new Menu(instancia));
    }

    private void actualizarPrimeros() {
        // The controller's model replaces modeloPrimeros and is shown in the list before its
        // entries are rewritten.
        modeloPrimeros = Controlador.getInstance().obtenerPrimerosTorneo(id_torneo);
        // The count is taken before the loop; the loop keeps the list size unchanged, so the count
        // matches the players shown.
        cantJugadores += modeloPrimeros.getSize();
        primerosL.setModel(modeloPrimeros);
        // Rotates the list: each pass takes the head, removes it and appends the prefixed text.
        // After getSize() passes every entry has been rewritten once, in its original order; "Ana"
        // in group 3 becomes "1°;3-Ana".
        for (int i = 0; i < modeloPrimeros.getSize(); i++) {
            String jugador = modeloPrimeros.get(0).toString();
            System.out.println(jugador);
            modeloPrimeros.remove(0);
            // The group is looked up with the bare name, before the prefix is added.
            jugador = "1°;" + Controlador.getInstance().obtenerNroGrupo(jugador, id_torneo) + "-" + jugador;
            modeloPrimeros.addElement(jugador);
        }
    }

    /**
     * Same as actualizarPrimeros, for the second-placed list with the "2°;" prefix, adding to the
     * same cantJugadores total.
     */
    private void actualizarSegundos() {
        modeloSegundos = Controlador.getInstance().obtenerSegundosTorneo(id_torneo);
        cantJugadores += modeloSegundos.getSize();
        segundosL.setModel(modeloSegundos);
        for (int i = 0; i < modeloSegundos.getSize(); i++) {
            String jugador = modeloSegundos.get(0).toString();
            System.out.println(jugador);
            modeloSegundos.remove(0);
            jugador = "2°;" + Controlador.getInstance().obtenerNroGrupo(jugador, id_torneo) + "-" + jugador;
            modeloSegundos.addElement(jugador);
        }
    }

    /**
     * Moves every selected Primeros entry, in selection order, to the end of the bracket and out
     * of Primeros; removeElement drops the first equal entry. The entries keep their place;group
     * prefix until Crear Llave strips it.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (!primerosL.isSelectionEmpty()) {
            Object[] object = primerosL.getSelectedValues();
            for (int i = 0; i < object.length; i++) {
                modeloLlave.addElement(object[i]);
                modeloPrimeros.removeElement(object[i]);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un jugador de la lista Primeros");
        }
        // The prefixes are stripped before renumbering, or the existing "(PTDO n)" prefixes would
        // stack. This also runs when nothing was selected.
        removerInfoPartidos();
        infoPartidos();
    }

    /**
     * Same as jButton1_actionPerformed, for the Segundos list.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
        if (!segundosL.isSelectionEmpty()) {
            Object[] object = segundosL.getSelectedValues();
            for (int i = 0; i < object.length; i++) {
                modeloLlave.addElement(object[i]);
                modeloSegundos.removeElement(object[i]);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un jugador de la lista Segundos");
        }
        removerInfoPartidos();
        infoPartidos();
    }

    /**
     * Appends a BYE slot; it takes a bracket position but does not add to cantJugadores.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        modeloLlave.addElement("BYE");
        removerInfoPartidos();
        infoPartidos();
    }

    private void jButton3_actionPerformed(ActionEvent e) {
        modeloLlave.addElement("WOO");
        removerInfoPartidos();
        infoPartidos();
    }

    /**
     * Moves the selected slot up one place by removing it and inserting it at idx - 1. Slot
     * positions fix the match numbers, so the prefixes are redone. Moving index 2 to index 1 takes
     * the slot from match 2 into match 1.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (!llaveL.isSelectionEmpty()) {
            if (!llaveL.isSelectedIndex(0)) {
                int idx = llaveL.getSelectedIndex();
                Object aux = llaveL.getSelectedValue();
                modeloLlave.remove(idx);
                // The stored value still carries its old "(PTDO n)" prefix, which the next call
                // strips.
                modeloLlave.add(idx - 1, aux);
                removerInfoPartidos();
                infoPartidos();
                // The selection is set after renumbering so the moved slot stays highlighted at
                // its new index.
                llaveL.setSelectedIndex(idx - 1);
            } else {
                JOptionPane.showMessageDialog(this, "El primer jugador no se puede subir");

            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un jugador");
        }
    }

    /**
     * Mirror of the move-up handler: the last slot cannot go down, and the slot is reinserted at
     * idx + 1.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (!llaveL.isSelectionEmpty()) {
            if (!llaveL.isSelectedIndex(modeloLlave.getSize() - 1)) {
                int idx = llaveL.getSelectedIndex();
                Object aux = llaveL.getSelectedValue();
                modeloLlave.remove(idx);
                modeloLlave.add(idx + 1, aux);
                removerInfoPartidos();
                infoPartidos();
                llaveL.setSelectedIndex(idx + 1);
            } else {
                JOptionPane.showMessageDialog(this, "El ultimo jugador no se puede bajar");

            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un jugador");
        }
    }

    /**
     * Deletes the selected slot only if it is BYE or WOO. The text after the first ")" is
     * compared: "(PTDO 3)WOO" gives "WOO" and is removed, while "(PTDO 1)1°;3-Ana" gives
     * "1°;3-Ana" and is refused.
     */
    private void jButton9_actionPerformed(ActionEvent e) {
        if (!llaveL.isSelectionEmpty()) {
            StringTokenizer st = new StringTokenizer(llaveL.getSelectedValue().toString(), ")");
            st.nextToken();
            String aux = st.nextToken();
            if (aux.equalsIgnoreCase("WOO") || aux.equalsIgnoreCase("BYE")) {
                modeloLlave.remove(llaveL.getSelectedIndex());
            } else {
                JOptionPane.showMessageDialog(this, "No se pueden eliminar jugadores de la llave");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Debe seleccionar un BYE o WOO");
        }
        // Renumbering runs in every branch, so after a deletion the remaining slots close up into
        // consecutive matches.
        removerInfoPartidos();
        infoPartidos();
    }

    private void jButton7_actionPerformed(ActionEvent e) {
        // After both strips each entry is a bare name, BYE or WOO, the form passed to
        // obtenerRutJugador. If the size check then fails, the match numbers are put back, so
        // every button keeps finding them; the position;group prefix stays off.
        eliminarInfo();
        removerInfoPartidos();
        // The check counts every slot, BYE and WOO included, against tamLlave.
        if (modeloLlave.size() == tamLlave) {
            // The bracket is stored with the player count from both lists. Its returned id links
            // every match saved below.
            int id_llave = Controlador.getInstance().agregarLlave(id_torneo, cantJugadores);
            // tamLlave is a power of two of at least 2, so passing the size check makes the slot
            // count even and i + 1 always valid. With 8 slots, i runs 0, 2, 4, 6, making four
            // matches.
            for (int i = 0; i < modeloLlave.size(); i += 2) {
                // The controller turns each slot's text (a bare name, BYE or WOO) into a rut.
                // Adding "" makes a String of the result for agregarPartido.
                String jugador1 = Controlador.getInstance().obtenerRutJugador(modeloLlave.get(i).toString()) + "";
                String jugador2 = Controlador.getInstance().obtenerRutJugador(modeloLlave.get(i + 1).toString()) + "";

                int id_partido = Controlador.getInstance().agregarPartido(jugador1, jugador2);

                // The match number (i / 2) + 1 equals the "(PTDO n)" label the slots carried. fase
                // is the exponent from calcularTamañoLlave, 3 for an 8-slot bracket.
                Controlador.getInstance().agregarPartidoLlave(id_llave, (i / 2) + 1, fase, id_partido);
            }
            JOptionPane.showMessageDialog(this, "Llave Creada Exitosamente!");
            // After saving, this panel is replaced by the bracket administration view of the same
            // tournament.
            instancia.setPanel(new AdministrarTorneoLlave(instancia, id_torneo));
        } else {
            infoPartidos();
            JOptionPane.showMessageDialog(this, "Debe completar los espacios para una llave de " + tamLlave);
        }
    }

    // Smallest power of two (at least 2) that holds all players
    private void calcularTamañoLlave() {
        // Starts at 2^1 and doubles until the count fits. With 5 players: 5 > 2, then 5 > 4, then
        // 5 > 8 fails, so tamLlave is 8 and fase is 3. With 0 or 1 players the loop never runs,
        // giving 2 and 1; 16 players give 16 and 4.
        int cont = 1;
        while (cantJugadores > Math.pow(2, cont)) {
            cont++;
        }
        tamLlave = (int) Math.pow(2, cont);
        fase = cont;
    }

    // Strips the "position;group-" prefix, keeping the text after the first dash
    private void eliminarInfo() {
        // Same rotation pattern, one pass over every entry with order kept. Entries without the
        // prefix (BYE, WOO, or a name already stripped) are kept unchanged.
        for (int i = 0; i < modeloLlave.getSize(); i++) {
            String jugador = modeloLlave.getElementAt(0).toString();
            modeloLlave.remove(0);
            if (jugador.contains("°;")) {
                // A dash inside the name stays: "(PTDO 1)1°;3-Ana-Maria" gives "Ana-Maria".
                jugador = jugador.substring(jugador.indexOf("-") + 1);
            }
            modeloLlave.addElement(jugador);
        }
    }

    // Prefixes each entry with its match number, two entries per match
    private void infoPartidos() {
        // Must run on entries without match prefixes, which is why each caller runs
        // removerInfoPartidos first. The rotation keeps order, so i is each entry's position:
        // positions 0 and 1 get "(PTDO 1)", positions 2 and 3 get "(PTDO 2)", and a lone position
        // 4 gets "(PTDO 3)" even without a partner yet.
        for (int i = 0; i < modeloLlave.getSize(); i++) {
            String jugador = modeloLlave.getElementAt(0).toString();
            modeloLlave.remove(0);
            jugador = "(PTDO " + (i / 2 + 1) + ")" + jugador;
            modeloLlave.addElement(jugador);
        }
    }

    /**
     * Removes the "(PTDO n)" prefix from every entry, rotating as infoPartidos does. Entries
     * without ")" are kept as they are. It keeps the text after the first ")", so "(PTDO 2)BYE"
     * gives "BYE".
     */
    private void removerInfoPartidos() {
        // Every handler that changes the bracket calls this first, so infoPartidos renumbers from
        // clean text that follows the current positions.
        for (int i = 0; i < modeloLlave.getSize(); i++) {
            String jugador = modeloLlave.getElementAt(0).toString();
            modeloLlave.remove(0);
            if (jugador.contains(")")) {
                jugador = jugador.substring(jugador.indexOf(")") + 1);
            }
            modeloLlave.addElement(jugador);
        }

    }
}
