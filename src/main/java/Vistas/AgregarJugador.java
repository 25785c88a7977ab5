/*
 * Shows a form for creating or editing a tennis player and sends its values to the shared
 * Controlador instance. The constructor's id_jugador decides the mode: 0 leaves the form empty
 * with only the add buttons live, and any other value loads that player through llenarDatos and
 * turns on Modificar instead. Each save path first runs validarCampos for length limits, then
 * checks that name and RUT are filled, and only then calls Controlador. Navigation goes through
 * the owning UITenis window, which is handed a new Menu panel whenever the form is left.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AgregarJugador extends JPanel {
	/**
	 * 0 means a new player; any other value is the player to load and is also shown as the locked
	 * RUT.
	 */
	private int id_jugador=0;
	/**
	 * Owning window whose setPanel swaps this form out for the Menu.
	 */
	private UITenis instancia=null;
	private ImageIcon agregar = new ImageIcon(getClass().getResource("/Imagenes/nuevo.png"));
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JTextField nombreJ = new JTextField();
    private JTextField rutJ = new JTextField();
    private JTextField telefonoJ = new JTextField();
    private JComboBox clubJ = new JComboBox();
    private JComboBox manoJ = new JComboBox();
    private JTextField maderoJ = new JTextField();
    private JTextField revesJ = new JTextField();
    private JTextField derechoJ = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JLabel jLabel9 = new JLabel();
    private JTextField imagenJ = new JTextField();

    /**
     * If jbInit throws, the stack trace is printed and the panel stays partly built.
     */
    public AgregarJugador(UITenis instancia, int id_jugador) {
        this.id_jugador=id_jugador;
        this.instancia=instancia;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        // Null layout, so every component below is placed by absolute bounds: labels at x=10,
        // inputs at x=100, rows 20 pixels apart from y=20.
        this.setLayout(null);
        this.setSize(new Dimension(381, 301));
        jLabel1.setText("Nombre Jugador");
        jLabel1.setBounds(new Rectangle(10, 20, 90, 20));
        jLabel2.setText("RUT");
        jLabel2.setBounds(new Rectangle(10, 40, 90, 20));
        jLabel3.setText("Fecha Nacimiento");
        jLabel3.setBounds(new Rectangle(10, 60, 90, 20));
        jLabel4.setText("Club");
        jLabel4.setBounds(new Rectangle(10, 80, 90, 20));
        jLabel5.setText("Mano hábil");
        jLabel5.setBounds(new Rectangle(10, 100, 90, 20));
        jLabel6.setText("Madero");
        jLabel6.setBounds(new Rectangle(10, 120, 90, 20));
        jLabel7.setText("Goma revés");
        jLabel7.setBounds(new Rectangle(10, 140, 90, 20));
        jLabel8.setText("Goma derecho");
        jLabel8.setBounds(new Rectangle(10, 160, 90, 20));
        nombreJ.setBounds(new Rectangle(100, 20, 255, 20));
        rutJ.setBounds(new Rectangle(100, 40, 255, 20));
        telefonoJ.setBounds(new Rectangle(100, 60, 255, 20));
        telefonoJ.setText("dd/mm/yyyy");
        // The club box is 230 wide, so it ends at x=330, where the small add-club button starts.
        clubJ.setBounds(new Rectangle(100, 80, 230, 20));
        manoJ.setBounds(new Rectangle(100, 100, 255, 20));
        maderoJ.setBounds(new Rectangle(100, 120, 255, 20));
        revesJ.setBounds(new Rectangle(100, 140, 255, 20));
        derechoJ.setBounds(new Rectangle(100, 160, 255, 20));
        jButton1.setBounds(new Rectangle(330, 80, 25, 20));
        jButton1.setIcon(agregar);
        jButton1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
          }
        });
        jButton2.setText("Agregar");
        jButton2.setBounds(new Rectangle(95, 205, 80, 20));
        jButton2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton2_actionPerformed(e);
          }
        });
        jButton3.setText("Agregar Otro");
        jButton3.setBounds(new Rectangle(175, 205, 100, 20));
        jButton3.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton3_actionPerformed(e);
          }
        });
        jButton4.setText("Menu");
        jButton4.setBounds(new Rectangle(275, 205, 80, 20));
        jButton4.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton4_actionPerformed(e);
          }
        });
        jButton5.setText("Modificar");
        jButton5.setBounds(new Rectangle(10, 205, 85, 20));
        jButton5.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton5_actionPerformed(e);
          }
        });
        jLabel9.setText("Link Imagen");
        jLabel9.setBounds(new Rectangle(10, 180, 90, 20));
        imagenJ.setBounds(new Rectangle(100, 180, 255, 20));
        this.add(imagenJ, null);
        this.add(jLabel9, null);
        this.add(jButton5, null);
        this.add(jButton4, null);
        this.add(jButton3, null);
        this.add(jButton2, null);
        this.add(jButton1, null);
        this.add(derechoJ, null);
        this.add(revesJ, null);
        this.add(maderoJ, null);
        this.add(manoJ, null);
        this.add(clubJ, null);
        this.add(telefonoJ, null);
        this.add(rutJ, null);
        this.add(nombreJ, null);
        this.add(jLabel8, null);
        this.add(jLabel7, null);
        this.add(jLabel6, null);
        this.add(jLabel5, null);
        this.add(jLabel4, null);
        this.add(jLabel3, null);
        this.add(jLabel2, null);
        this.add(jLabel1, null);
        // Loads the club names from Controlador; a DefaultComboBoxModel built from a non-empty
        // list selects its first entry.
        clubJ.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerClubes()));
        // Fixed three-item model, so manoJ always has a selection and its getSelectedItem() is
        // never null.
        manoJ.setModel(new DefaultComboBoxModel(new String[] {"Derecha", "Izquierda", "Ambas"}));
        limpiarCampos();
        // Mode switch: loading data also disables both add buttons and shows Modificar, while
        // new-player mode hides Modificar entirely.
        if(id_jugador!=0){
                llenarDatos();
        }else{
            jButton5.setEnabled(false);
            jButton5.setVisible(false);
        }
    }

    /**
     * Asks for a club name, stores it, then rebuilds the club model so the new name appears;
     * rebuilding resets the selection to the first club.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        String dialog = JOptionPane.showInputDialog("Ingrese Nombre Club", "");
        Controlador.getInstance().agregarClub(dialog);
        clubJ.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerClubes()));
    }

    /**
     * Returns to the Menu only when the player was stored; on any validation failure the form
     * stays open with its values.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if(agregarJugador()){
            instancia.setPanel(new Menu(instancia));
        }
    }
    
    /**
     * Returns true only after Controlador.AgregarJugador is called; false means a length limit
     * failed or name or RUT was blank, and a dialog has already told the user.
     */
    private boolean agregarJugador(){
        boolean control=false;
        // validarCampos returns true when a limit is broken, so the negation means all lengths are
        // within bounds.
        if(!validarCampos()){
            String nombre=nombreJ.getText();
            String rut=rutJ.getText();
            String telefono=telefonoJ.getText();
            // With an empty club list getSelectedItem() is null, and the player gets no club.
            String club=clubJ.getSelectedItem()==null ? "" : clubJ.getSelectedItem().toString();
            String mano=manoJ.getSelectedItem().toString();
            String madero=maderoJ.getText();
            String reves=revesJ.getText();
            String derecho=derechoJ.getText();
            String imagen=imagenJ.getText();
            // Only name and RUT are required; the other text fields may be empty strings.
            if(!nombre.equalsIgnoreCase("")&&!rut.equalsIgnoreCase("")){
                Controlador.getInstance().AgregarJugador(nombre, rut, telefono, club, mano, madero, reves, derecho, imagen);
                control=true;
            }else {
                JOptionPane.showMessageDialog(this, "Debe completar todos los campos!", "Advertencia", JOptionPane.ERROR_MESSAGE);
            }
        }
        return control;
    }

    /**
     * Same save as Agregar, but stays on the form and clears the text fields for the next player;
     * the club and hand selections are kept.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if(agregarJugador()){
            JOptionPane.showMessageDialog(this, "Jugador Agregado", "Exito", JOptionPane.PLAIN_MESSAGE);
            limpiarCampos();
        }
    }
    
    /**
     * Clears only the text fields; the combo boxes keep their current selection.
     */
    private void limpiarCampos(){
        nombreJ.setText("");
        rutJ.setText("");
        telefonoJ.setText("");
        maderoJ.setText("");
        revesJ.setText("");
        derechoJ.setText("");
        imagenJ.setText("");
    }

    private void jButton4_actionPerformed(ActionEvent e) {
        instancia.setPanel(new Menu(instancia));
    }
    /**
     * Requires the list from Controlador to hold at least eight entries, since indices 0 to 7 are
     * read.
     */
    private void llenarDatos(){
        // datos: nombre, fecha nacimiento, club, mano, madero, reves, derecho, imagen
        LinkedList<String> datos=Controlador.getInstance().obtenerDatosJugador(id_jugador);
            jButton3.setEnabled(false);
            jButton2.setEnabled(false);
            jButton5.setEnabled(true);
            jButton5.setVisible(true);
            rutJ.setText(id_jugador+"");
            // RUT is locked to the loaded id so ModificarJugador receives it as the key of the
            // player being changed.
            rutJ.setEditable(false);
            nombreJ.setText(datos.get(0));
            rutJ.setText(""+id_jugador);
            telefonoJ.setText(datos.get(1));
            maderoJ.setText(datos.get(4));
            revesJ.setText(datos.get(5));
            derechoJ.setText(datos.get(6));
            imagenJ.setText(datos.get(7));
            // On a non-editable JComboBox, a value missing from the list leaves the current
            // selection unchanged.
            clubJ.setSelectedItem(datos.get(2));
            manoJ.setSelectedItem(datos.get(3));
    }
    /**
     * Same checks as agregarJugador, but calls ModificarJugador and always returns to the Menu
     * once it is called.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if(!validarCampos()){
           String nombre=nombreJ.getText();
            String rut=rutJ.getText();
            String telefono=telefonoJ.getText();
            String club=clubJ.getSelectedItem()==null ? "" : clubJ.getSelectedItem().toString();
            String mano=manoJ.getSelectedItem().toString();
            String madero=maderoJ.getText();
            String reves=revesJ.getText();
            String derecho=derechoJ.getText();
            String imagen=imagenJ.getText();
            if(!nombre.equalsIgnoreCase("")&&!rut.equalsIgnoreCase("")){
                Controlador.getInstance().ModificarJugador(nombre, rut, telefono, club, mano, madero, reves, derecho, imagen);
                instancia.setPanel(new Menu(instancia));
            }else {
                JOptionPane.showMessageDialog(this, "Debe completar todos los campos!", "Advertencia", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    /**
     * Returns true if any field is over its limit, and shows one dialog per failing field, so
     * several can appear in a row. Limits: name, madero, reves and derecho 49 characters, RUT 10,
     * telefono 14, image link 199. Example: an 11-character RUT gives true, and no save happens.
     */
    private boolean validarCampos(){
        boolean control=false;
        String nombre=nombreJ.getText();
        String rut=rutJ.getText();
        String telefono=telefonoJ.getText();
        String madero=maderoJ.getText();
        String reves=revesJ.getText();
        String derecho=derechoJ.getText();
        String imagen=imagenJ.getText();
        if(nombre.length()>49){
            control=true;
            JOptionPane.showMessageDialog(this, "El nombre es demasiado largo");
        }
        if(rut.length()>10){
            control=true;
            JOptionPane.showMessageDialog(this, "El rut es demasiado largo");
        }
        if(telefono.length()>14){
            control=true;
            JOptionPane.showMessageDialog(this, "El telefono es demasiado largo");
        }
        if(madero.length()>49){
            control=true;
            JOptionPane.showMessageDialog(this, "El madero es demasiado largo");
        }
        if(reves.length()>49){
            control=true;
            JOptionPane.showMessageDialog(this, "El reves es demasiado largo");
        }
        if(derecho.length()>49){
            control=true;
            JOptionPane.showMessageDialog(this, "El derecho es demasiado largo");
        }
        if(imagen.length()>199){
            control=true;
            JOptionPane.showMessageDialog(this, "El imagen es demasiado largo");
        }
        return control;
    }
}
