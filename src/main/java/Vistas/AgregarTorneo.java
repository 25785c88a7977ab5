/*
 * Lets the user create a tournament from a name, a day/month/year date, a league, a category, an
 * ordered player list, a count of groups of 2, 3 and 4, and a draw mode. The two list models are
 * the panel's shared state: the arrow buttons move players between the available list and the
 * tournament list. The tournament list keeps its order, and its first entries head the groups. On
 * "Agregar" the name, the date and the group slot total are checked in turn. Then one of three
 * Controlador methods, chosen by the draw index, stores the tournament, and the hosting window
 * switches to the group screen for the id that method returned.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Panel para crear un torneo: nombre, fecha, liga, categoría, jugadores, grupos y forma de sorteo.
 * Al agregarlo se abre la administración de sus grupos.
 */
public class AgregarTorneo extends JPanel {
    /**
     * Hosting window. Its setPanel swaps this panel for the next screen, whether after a
     * successful add or when going back to the menu.
     */
    private UITenis instancia = null;
    private JLabel jLabel1 = new JLabel();
    private JTextField nombreT = new JTextField();
    private JLabel jLabel2 = new JLabel();
    /**
     * The date spinners start at today's date. Calendar.MONTH is zero-based, hence the +1. The day
     * accepts 1 to 31 whatever the month, so fechaValida must catch days that the month lacks.
     */
    private JSpinner diaT = new JSpinner(new SpinnerNumberModel(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 1, 31, 1));
    private JSpinner mesT = new JSpinner(new SpinnerNumberModel(Calendar.getInstance().get(Calendar.MONTH) + 1, 1, 12, 1));
    private JSpinner anioT = new JSpinner(new SpinnerNumberModel(Calendar.getInstance().get(Calendar.YEAR), 2000, 2100, 1));
    private JLabel jLabel3 = new JLabel();
    private JComboBox ligaT = new JComboBox();
    private JLabel jLabel4 = new JLabel();
    private JComboBox categoriaT = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JList jugadoresL = new JList();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JList torneoL = new JList();
    /**
     * This initial model is replaced in jbInit by the one Controlador.obtenerJugadores returns, so
     * the arrow buttons edit that returned model.
     */
    private DefaultListModel modeloJugadores = new DefaultListModel();
    /**
     * Its element order is passed unchanged to the controller as the seeding order.
     */
    private DefaultListModel modeloTorneo = new DefaultListModel();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JLabel jLabel8 = new JLabel();
    /**
     * Each group spinner ranges from 0 to 32. All three at 0 leaves no slots, and the add is
     * refused.
     */
    private JSpinner grupos2T = new JSpinner(new SpinnerNumberModel(0, 0, 32, 1));
    private JLabel jLabel9 = new JLabel();
    private JSpinner grupos3T = new JSpinner(new SpinnerNumberModel(0, 0, 32, 1));
    private JLabel jLabel10 = new JLabel();
    private JSpinner grupos4T = new JSpinner(new SpinnerNumberModel(0, 0, 32, 1));
    private JLabel jLabel11 = new JLabel();
    /**
     * The item index selects the controller method at the add step: 0 is random, 1 keeps clubs
     * apart, 2 follows the list order. The if chain there relies on this item order.
     */
    private JComboBox sorteoT = new JComboBox(new Object[] {"Sorteo al azar", "Clubes distintos en cada grupo", "En el orden dado"});
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();

    /**
     * If jbInit throws, the trace is printed and the panel stays partly built.
     */
    public AgregarTorneo(UITenis instancia) {
        this.instancia = instancia;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null layout means every component needs the explicit bounds set below.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(560, 500));
        jLabel1.setText("Nombre Torneo");
        jLabel1.setBounds(new Rectangle(10, 10, 130, 20));
        nombreT.setBounds(new Rectangle(140, 10, 390, 20));
        jLabel2.setText("Fecha (d/m/a)");
        jLabel2.setBounds(new Rectangle(10, 35, 130, 20));
        // The "#" pattern has no grouping, so a four-digit year shows with no thousands separator.
        diaT.setEditor(new JSpinner.NumberEditor(diaT, "#"));
        diaT.setBounds(new Rectangle(140, 35, 50, 20));
        mesT.setEditor(new JSpinner.NumberEditor(mesT, "#"));
        mesT.setBounds(new Rectangle(195, 35, 50, 20));
        anioT.setEditor(new JSpinner.NumberEditor(anioT, "#"));
        anioT.setBounds(new Rectangle(250, 35, 65, 20));
        jLabel3.setText("Liga");
        jLabel3.setBounds(new Rectangle(10, 60, 100, 20));
        ligaT.setBounds(new Rectangle(140, 60, 390, 20));
        jLabel4.setText("Categoria");
        jLabel4.setBounds(new Rectangle(10, 85, 100, 20));
        categoriaT.setBounds(new Rectangle(140, 85, 390, 20));
        jLabel5.setText("Jugadores");
        jLabel5.setBounds(new Rectangle(10, 110, 200, 20));
        jLabel6.setText("Jugadores del torneo");
        jLabel6.setBounds(new Rectangle(310, 110, 220, 20));
        jScrollPane1.setBounds(new Rectangle(10, 130, 220, 200));
        jScrollPane2.setBounds(new Rectangle(310, 130, 220, 200));
        jLabel7.setText("Los primeros del torneo encabezan los grupos (cabezas de serie)");
        jLabel7.setBounds(new Rectangle(10, 335, 540, 20));
        jButton1.setText(">>");
        jButton1.setBounds(new Rectangle(240, 190, 60, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("<<");
        jButton2.setBounds(new Rectangle(240, 225, 60, 25));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jLabel8.setText("Grupos de 2");
        jLabel8.setBounds(new Rectangle(10, 360, 90, 20));
        grupos2T.setBounds(new Rectangle(100, 360, 45, 20));
        jLabel9.setText("Grupos de 3");
        jLabel9.setBounds(new Rectangle(160, 360, 90, 20));
        grupos3T.setBounds(new Rectangle(250, 360, 45, 20));
        jLabel10.setText("Grupos de 4");
        jLabel10.setBounds(new Rectangle(310, 360, 90, 20));
        grupos4T.setBounds(new Rectangle(400, 360, 45, 20));
        jLabel11.setText("Sorteo");
        jLabel11.setBounds(new Rectangle(10, 385, 90, 20));
        sorteoT.setBounds(new Rectangle(100, 385, 345, 20));
        jButton3.setText("Agregar");
        jButton3.setBounds(new Rectangle(340, 415, 95, 20));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton4.setText("Menu");
        jButton4.setBounds(new Rectangle(435, 415, 95, 20));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jScrollPane1.getViewport().add(jugadoresL, null);
        jScrollPane2.getViewport().add(torneoL, null);
        this.add(jButton4, null);
        this.add(jButton3, null);
        this.add(sorteoT, null);
        this.add(jLabel11, null);
        this.add(grupos4T, null);
        this.add(jLabel10, null);
        this.add(grupos3T, null);
        this.add(jLabel9, null);
        this.add(grupos2T, null);
        this.add(jLabel8, null);
        this.add(jButton2, null);
        this.add(jButton1, null);
        this.add(jLabel7, null);
        this.add(jScrollPane2, null);
        this.add(jScrollPane1, null);
        this.add(jLabel6, null);
        this.add(jLabel5, null);
        this.add(categoriaT, null);
        this.add(jLabel4, null);
        this.add(ligaT, null);
        this.add(jLabel3, null);
        this.add(anioT, null);
        this.add(mesT, null);
        this.add(diaT, null);
        this.add(jLabel2, null);
        this.add(nombreT, null);
        this.add(jLabel1, null);
        // The league, category and player lists are loaded only here, so the panel shows entries
        // as they were when it was built.
        ligaT.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerLigas()));
        categoriaT.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerCategorias()));
        modeloJugadores = Controlador.getInstance().obtenerJugadores();
        jugadoresL.setModel(modeloJugadores);
        torneoL.setModel(modeloTorneo);
    }

    // pasa los jugadores seleccionados a la lista del torneo, al final de ella
    private void jButton1_actionPerformed(ActionEvent e) {
        // Selected players are appended to the end of the tournament list in list order.
        // removeElement drops the first equal entry from the available list.
        Object[] seleccion = jugadoresL.getSelectedValues();
        for (int i = 0; i < seleccion.length; i++) {
            modeloTorneo.addElement(seleccion[i]);
            modeloJugadores.removeElement(seleccion[i]);
        }
    }

    // devuelve los jugadores seleccionados a la lista de jugadores
    private void jButton2_actionPerformed(ActionEvent e) {
        // Returned players go to the end of the available list, not to their former place.
        Object[] seleccion = torneoL.getSelectedValues();
        for (int i = 0; i < seleccion.length; i++) {
            modeloJugadores.addElement(seleccion[i]);
            modeloTorneo.removeElement(seleccion[i]);
        }
    }

    /**
     * grupo[i] es la cantidad de grupos de i+2 jugadores. El controlador necesita exactamente un
     * jugador por cada cupo de los grupos.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        String nombre = nombreT.getText();
        // The name must be under 49 characters. A name of spaces passes the emptiness check that
        // follows.
        if (nombre.length() < 49) {
            if (!nombre.equalsIgnoreCase("")) {
                int[] grupo = {(Integer) grupos2T.getValue(), (Integer) grupos3T.getValue(), (Integer) grupos4T.getValue()};
                // Total slots are the sum of group count times group size. For example {1,1,1}
                // gives 1*2+1*3+1*4 = 9, and {0,2,0} gives 6.
                int cupos = 0;
                for (int i = 0; i < grupo.length; i++) {
                    cupos += grupo[i] * (i + 2);
                }
                // Snapshot of the tournament list in its displayed order, so the first entries
                // become the group heads.
                Object[] jugadores = modeloTorneo.toArray();
                // The date is checked before the slots, so an impossible date reports only that,
                // even when the slot count also differs.
                if (!fechaValida()) {
                    JOptionPane.showMessageDialog(this, "La fecha no existe", "Advertencia", JOptionPane.ERROR_MESSAGE);
                } else if (cupos > 0 && jugadores.length == cupos) {
                    String dia = diaT.getValue().toString();
                    String mes = mesT.getValue().toString();
                    String anio = anioT.getValue().toString();
                    String liga = ligaT.getSelectedItem().toString();
                    String categoria = categoriaT.getSelectedItem().toString();
                    int idTorneo;
                    // The three branches differ only in the draw method. Each returns the new
                    // tournament's id.
                    if (sorteoT.getSelectedIndex() == 0) {
                        idTorneo = Controlador.getInstance().agregarTorneo(nombre, dia, mes, anio, liga, categoria, jugadores, grupo);
                    } else if (sorteoT.getSelectedIndex() == 1) {
                        idTorneo = Controlador.getInstance().agregarTorneoClubesDistintos(nombre, dia, mes, anio, liga, categoria, jugadores, grupo);
                    } else {
                        idTorneo = Controlador.getInstance().agregarTorneoOffline(nombre, dia, mes, anio, liga, categoria, jugadores, grupo);
                    }
                    JOptionPane.showMessageDialog(this, "Torneo agregado exitosamente");
                    // The group management screen opens on the tournament just stored.
                    instancia.setPanel(new AdministrarTorneoGrupos(instancia, idTorneo));
                } else {
                    // The message names both numbers, for example 9 slots against 8 players, so
                    // the user knows how many to add or remove.
                    JOptionPane.showMessageDialog(this, "Los grupos elegidos necesitan " + cupos + " jugadores y el torneo tiene " + jugadores.length + " (al menos un grupo)", "Advertencia", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Debe ingresar un nombre", "Advertencia", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "El nombre es demasiado largo");
        }
    }

    // la base rechaza un día que el mes no tiene (31 de abril) y el torneo no se guardaría
    private boolean fechaValida() {
        // LocalDate.of throws DateTimeException for a day beyond the month's length, leap years
        // included. No date is built here; the call only tests the three values.
        try {
            LocalDate.of((Integer) anioT.getValue(), (Integer) mesT.getValue(), (Integer) diaT.getValue());
            return true;
        } catch (DateTimeException ex) {
            return false;
        }
    }

    /**
     * A new Menu panel is built, and the form's contents are dropped.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        instancia.setPanel(new Menu(instancia));
    }
}
