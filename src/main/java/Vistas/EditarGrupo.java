/*
 * Swing panel for correcting the set scores of played matches in one tournament, as listed by the
 * controller's obtenerPartidosJugadosGrupo. On construction, jbInit lays out a match selector, two
 * name labels, fourteen score spinners and two buttons, fills the selector for idTorneo, and shows
 * the first match. Each selector entry is split on '-' into two player names. The names are
 * resolved to rut numbers, which fetch a 7-by-2 score array whose row is the set and whose column
 * is the player. Editar writes the spinner values back through the controller by player name, and
 * Volver swaps this panel for the group administration view.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class EditarGrupo extends JPanel {
    
    /**
     * Host window; Volver calls its setPanel to replace this panel.
     */
    private UITenis instancia;
    /**
     * Tournament whose matches are listed, loaded and saved here; it is also handed to the
     * administration view on Volver.
     */
    int idTorneo;
    
    /**
     * Entries are expected as name-name strings; every handler splits the entry on '-' and takes
     * the first two tokens as player 1 and player 2, ignoring any further tokens.
     */
    private JComboBox partidos = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * Editar re-fills these labels from the selected entry and then sends their text to the
     * controller as the player keys, so the labels carry data as well as display it.
     */
    private JLabel jugador1 = new JLabel();
    private JLabel jugador2 = new JLabel();
    /**
     * Spinner setNjM holds set N for player M. Set 1 is leftmost at x=145 and set 7 rightmost at
     * x=395; player 1's row is at y=60 and player 2's at y=85.
     */
    private JSpinner set7j1 = new JSpinner();
    private JSpinner set6j1 = new JSpinner();
    private JSpinner set5j1 = new JSpinner();
    private JSpinner set4j1 = new JSpinner();
    private JSpinner set3j1 = new JSpinner();
    private JSpinner set2j1 = new JSpinner();
    private JSpinner set1j1 = new JSpinner();
    private JButton jButton3;
    private JSpinner set7j2 = new JSpinner();
    private JSpinner set6j2 = new JSpinner();
    private JSpinner set5j2 = new JSpinner();
    private JSpinner set4j2 = new JSpinner();
    private JSpinner set3j2 = new JSpinner();
    private JSpinner set2j2 = new JSpinner();
    private JSpinner set1j2 = new JSpinner();
    private JLabel jLabel12 = new JLabel();
    
    /**
     * Each spinner gets its own model, each ranging 0 to 50 in steps of 1, so arrow clicks and
     * typed input stay in that range. If the spinners shared one model, they would all show and
     * edit the same value.
     */
    SpinnerModel spiner1 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner2 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner3 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner4 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner5 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner6 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner7 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner8 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner9 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner10 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner11 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner12 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner13 = new SpinnerNumberModel(0, 0, 50, 1);
    SpinnerModel spiner14 = new SpinnerNumberModel(0, 0, 50, 1);
    
    /**
     * Any exception from building the panel is printed and swallowed, so the panel can still be
     * shown half-built. This includes one thrown by the controller while listing matches.
     */
    public EditarGrupo(UITenis instancia, int idTorneo) {
        this.instancia = instancia;
        this.idTorneo = idTorneo;
        try {

            jbInit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With the null layout, every component is placed by the absolute bounds set below, inside
        // a 459 by 198 area.
        this.setLayout(null);
        this.setSize(new Dimension(459, 198));
        
        partidos.setBounds(new Rectangle(70, 30, 360, 20));
        // This listener fires for both the deselect and the select event of one change. The
        // handler ignores which one it got, and both times it reads the combo's current selection,
        // so the new match is loaded twice.
        partidos.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                partidos_itemStateChanged(e);
            }
        });
        jLabel1.setText("Partido");
        jLabel1.setBounds(new Rectangle(15, 30, 70, 20));
        jButton1.setText("Volver");
        jButton1.setBounds(new Rectangle(335, 115, 95, 20));
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Editar");
        jButton2.setBounds(new Rectangle(235, 115, 100, 20));
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        
        jugador1.setText("Jugador 1");
        jugador1.setBounds(new Rectangle(15, 60, 130, 20));
        jugador2.setText("Jugador 2");
        jugador2.setBounds(new Rectangle(15, 85, 130, 20));
        set7j1.setBounds(new Rectangle(395, 60, 35, 20));
        set6j1.setBounds(new Rectangle(350, 60, 35, 20));
        set5j1.setBounds(new Rectangle(305, 60, 35, 20));
        set4j1.setBounds(new Rectangle(265, 60, 35, 20));
        set3j1.setBounds(new Rectangle(225, 60, 35, 20));
        set2j1.setBounds(new Rectangle(185, 60, 35, 20));
        set1j1.setBounds(new Rectangle(145, 60, 35, 20));
        set7j2.setBounds(new Rectangle(395, 85, 35, 20));
        set6j2.setBounds(new Rectangle(350, 85, 35, 20));
        set5j2.setBounds(new Rectangle(305, 85, 35, 20));
        set4j2.setBounds(new Rectangle(265, 85, 35, 20));
        set3j2.setBounds(new Rectangle(225, 85, 35, 20));
        set2j2.setBounds(new Rectangle(185, 85, 35, 20));
        set1j2.setBounds(new Rectangle(145, 85, 35, 20));
        jLabel12.setText("EDITAR PARTIDOS");
        jLabel12.setBounds(new Rectangle(10, 5, 440, 20));
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setFont(new Font("Tahoma", Font.BOLD, 11));
        
        this.add(jLabel12, null);
        this.add(set1j2, null);
        this.add(set2j2, null);
        this.add(set3j2, null);
        this.add(set4j2, null);
        this.add(set5j2, null);
        this.add(set6j2, null);
        this.add(set7j2, null);
        this.add(set1j1, null);
        this.add(set2j1, null);
        this.add(set3j1, null);
        this.add(set4j1, null);
        this.add(set5j1, null);
        this.add(set6j1, null);
        this.add(set7j1, null);
        this.add(jugador2, null);
        this.add(jugador1, null);
        this.add(jButton2, null);
        this.add(jButton1, null);
        this.add(jLabel1, null);
        this.add(partidos, null);
        
        // The models are installed before the first load below. setValue writes into the spinner's
        // current model, so values loaded before a later setModel call would be lost.
        set1j1.setModel(spiner1);
        set2j1.setModel(spiner2);
        set3j1.setModel(spiner3);
        set4j1.setModel(spiner4);
        set5j1.setModel(spiner5);
        set6j1.setModel(spiner6);
        set7j1.setModel(spiner7);
        set1j2.setModel(spiner8);
        set2j2.setModel(spiner9);
        set3j2.setModel(spiner10);
        set4j2.setModel(spiner11);
        set5j2.setModel(spiner12);
        set6j2.setModel(spiner13);
        set7j2.setModel(spiner14);
        
        // The controller's list model replaces the empty default; its entries feed every later
        // lookup and save.
        partidos.setModel(Controlador.getInstance().obtenerPartidosJugadosGrupo(idTorneo));
        
        // This fills the labels and spinners from the first entry, so the panel opens with data.
        cargarDatosPartido();
    }

    /**
     * Reloads the scores for the selected match. Example: entry 'Ana-Luis' sets the labels to
     * 'Ana' and 'Luis', looks up both rut values, then copies sets[i][0] into player 1's spinner
     * for set i+1 and sets[i][1] into player 2's. Unlike cargarDatosPartido, nothing here is
     * caught: a null selection or an entry with fewer than two tokens throws out of the listener.
     */
    private void partidos_itemStateChanged(ItemEvent e) {
        String partido = partidos.getSelectedItem().toString();
        
        // Tokens are not trimmed, so 'Ana - Luis' yields 'Ana ' and ' Luis', and those exact
        // strings go to the rut lookup.
        StringTokenizer st = new StringTokenizer(partido,"-");
        
        if(!partido.equalsIgnoreCase("")){
            jugador1.setText(st.nextToken());
            jugador2.setText(st.nextToken());
            int rut1 = Controlador.getInstance().obtenerRutJugador(jugador1.getText());
            int rut2 = Controlador.getInstance().obtenerRutJugador(jugador2.getText());
            // The returned array needs at least 7 rows of 2 columns, or the copies below throw
            // ArrayIndexOutOfBoundsException.
            int [][] sets = Controlador.getInstance().obtenerSetsPartido(rut1, rut2,idTorneo);
            
            set1j1.setValue(sets[0][0]);
            set2j1.setValue(sets[1][0]);
            set3j1.setValue(sets[2][0]);
            set4j1.setValue(sets[3][0]);
            set5j1.setValue(sets[4][0]);
            set6j1.setValue(sets[5][0]);
            set7j1.setValue(sets[6][0]);
            set1j2.setValue(sets[0][1]);
            set2j2.setValue(sets[1][1]);
            set3j2.setValue(sets[2][1]);
            set4j2.setValue(sets[3][1]);
            set5j2.setValue(sets[4][1]);
            set6j2.setValue(sets[5][1]);
            set7j2.setValue(sets[6][1]);
            
            
        }else{
            //jugadores
            jugador1.setText("");
            jugador2.setText("");
        }
        
    }

    
    /**
     * Performs the initial load with the same steps as the listener, but it reads entry 0 instead
     * of the selection. An empty list makes getItemAt return null. That failure, like any other
     * here, including a malformed entry or a short score array, becomes the 'no matches to edit'
     * dialog.
     */
    private void cargarDatosPartido()
    {
        try {
            String partido = partidos.getItemAt(0).toString();

            StringTokenizer st = new StringTokenizer(partido, "-");

            if (!partido.equalsIgnoreCase(""))
            {
                jugador1.setText(st.nextToken());
                jugador2.setText(st.nextToken());
                int rut1 = Controlador.getInstance().obtenerRutJugador(jugador1.getText());
                int rut2 = Controlador.getInstance().obtenerRutJugador(jugador2.getText());
                int[][] sets = Controlador.getInstance().obtenerSetsPartido(rut1, rut2,idTorneo);

                set1j1.setValue(sets[0][0]);
                set2j1.setValue(sets[1][0]);
                set3j1.setValue(sets[2][0]);
                set4j1.setValue(sets[3][0]);
                set5j1.setValue(sets[4][0]);
                set6j1.setValue(sets[5][0]);
                set7j1.setValue(sets[6][0]);
                set1j2.setValue(sets[0][1]);
                set2j2.setValue(sets[1][1]);
                set3j2.setValue(sets[2][1]);
                set4j2.setValue(sets[3][1]);
                set5j2.setValue(sets[4][1]);
                set6j2.setValue(sets[5][1]);
                set7j2.setValue(sets[6][1]);


            } else {
                //jugadores
                jugador1.setText("");
                jugador2.setText("");
            }
        }catch(Exception e){
            JOptionPane.showMessageDialog(this,"No hay partidos para editar");
        }
        
    }
    
    /**
     * Replaces this panel with a new group administration view for the same tournament; spinner
     * changes not yet saved are dropped.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        instancia.setPanel(new AdministrarTorneoGrupos(instancia, idTorneo));
    }

    /**
     * Saves the spinner values for the selected match. A null selection is mapped to the empty
     * string, so it reaches the warning branch instead of throwing.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        
        String partido = partidos.getSelectedItem()==null ? "" : partidos.getSelectedItem().toString();
        
        StringTokenizer st = new StringTokenizer(partido,"-");
        
        if(!partido.equalsIgnoreCase(""))
        {
            // The labels are re-filled from the entry, so the names sent below always come from
            // the current selection.
            jugador1.setText(st.nextToken());
            jugador2.setText(st.nextToken());
            
            // Rows are sets 1 to 7; column 0 is player 1 and column 1 is player 2, the same layout
            // the load code reads. Example: if player 1 took set 1 six games to four, then
            // sets[0][0]=6 and sets[0][1]=4.
            int sets[][] = new int[7][2];
            
            // getValue returns the model's number; converting it through its text yields the int.
            sets[0][0] = Integer.parseInt(set1j1.getValue().toString());
            sets[1][0] = Integer.parseInt(set2j1.getValue().toString());
            sets[2][0] = Integer.parseInt(set3j1.getValue().toString());
            sets[3][0] = Integer.parseInt(set4j1.getValue().toString());
            sets[4][0] = Integer.parseInt(set5j1.getValue().toString());
            sets[5][0] = Integer.parseInt(set6j1.getValue().toString());
            sets[6][0] = Integer.parseInt(set7j1.getValue().toString());
            sets[0][1] = Integer.parseInt(set1j2.getValue().toString());
            sets[1][1] = Integer.parseInt(set2j2.getValue().toString());
            sets[2][1] = Integer.parseInt(set3j2.getValue().toString());
            sets[3][1] = Integer.parseInt(set4j2.getValue().toString());
            sets[4][1] = Integer.parseInt(set5j2.getValue().toString());
            sets[5][1] = Integer.parseInt(set6j2.getValue().toString());
            sets[6][1] = Integer.parseInt(set7j2.getValue().toString());
            
            // The match is saved by player names, while loading used rut numbers. The success
            // dialog follows whenever this call returns without throwing.
            Controlador.getInstance().modificarPartidoGrupo(jugador1.getText(), jugador2.getText(), idTorneo, sets);

            JOptionPane.showMessageDialog(this, "Sets editados correctamente");

        }else{
            JOptionPane.showMessageDialog(this, "No existe un partido para modificar");
        }
        
    }
}
