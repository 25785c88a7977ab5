/*
 * A Swing form that creates a category from a name and two editable tables. The left table holds
 * the points for each finishing place and the right one holds the bonuses; every value starts at
 * "0". On add, the name is checked for length and emptiness, any cell still being edited is
 * committed, and every value in the second column must parse as an int. The name and both table
 * models then go to Controlador.agregarCategoria and the form returns to the menu. The Menu button
 * leaves without saving.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class AgregarCategoria extends JPanel {
    private UITenis instancia = null;
    private JTextField nombreC = new JTextField();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable bonificacionesC = new JTable();
    /**
     * Bonus rows, with one label per place from 1° to 16°, two place ranges, and three special
     * cases. Values are kept as strings and only checked when the category is added.
     */
    private Object[][] data = {{"1°", "0"},
    { "2°", "0" },
    { "3°", "0" },
    { "4°", "0" },
    { "5°", "0" },
    { "6°", "0" },
    { "7°", "0" },
    { "8°", "0" },
    { "9°", "0" },
    { "10°", "0" },
    { "11°", "0" },
    { "12°", "0" },
    { "13°", "0" },
    { "14°", "0" },
    { "15°", "0" },
    { "16°", "0" },
    { "17°-31°", "0" },
    { "32°-128°", "0" },
    { "Sin Ranking", "0" },
    { "WO", "0" },
    { "Bye", "0" }};
    private String[] titulos = {"Lugar", "Bonificación"};
    /**
     * Eight point rows for the places reached in a bracket, plus one row for players knocked out
     * in the group stage.
     */
    private Object[][] data2 = {{"1°","0"},{"2°","0"},{"3°","0"},{"4°","0"},{"5°-8°","0"},
                                {"9°-16°","0"},{"17°-32°","0"},{"Grupo","0"}                            
    };
    private String[] titulos2 = {"Lugar", "Puntaje"};
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable puntajesC = new JTable();
    private JLabel jLabel3 = new JLabel();

    public AgregarCategoria(UITenis instancia) {
        this.instancia=instancia;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(407, 503));
        nombreC.setBounds(new Rectangle(110, 10, 270, 20));
        jLabel1.setText("Nombre Categoria");
        jLabel1.setBounds(new Rectangle(10, 10, 100, 20));
        jLabel2.setText("Puntajes");
        jLabel2.setBounds(new Rectangle(10, 30, 90, 15));
        jScrollPane1.setBounds(new Rectangle(200, 45, 180, 365));
        jScrollPane2.getViewport().add(puntajesC, null);
        this.add(jLabel3, null);
        this.add(jScrollPane2, null);
        this.add(jButton2, null);
        this.add(jButton1, null);
        jScrollPane1.getViewport().add(bonificacionesC, null);
        this.add(jScrollPane1, null);
        this.add(jLabel2, null);
        this.add(jLabel1, null);
        this.add(nombreC, null);
        // DefaultTableModel marks every cell as editable, including the place labels in column 0.
        // Only column 1 is validated.
        bonificacionesC.setModel(new DefaultTableModel(data,titulos));
        puntajesC.setModel(new DefaultTableModel(data2,titulos2));
        jButton1.setText("Agregar Categoria");
        jButton1.setBounds(new Rectangle(130, 420, 125, 25));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Menu");
        jButton2.setBounds(new Rectangle(255, 420, 125, 25));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jScrollPane2.setBounds(new Rectangle(10, 45, 180, 365));
        jLabel3.setText("Bonificaciones");
        jLabel3.setBounds(new Rectangle(200, 30, 80, 15));
    }

    private void jButton1_actionPerformed(ActionEvent e) 
    {
    String nombre = nombreC.getText();
    // A length below 49 allows at most 48 characters, so a 49-character name is rejected. The
    // empty check comes after this, and it rejects only "", so a name made only of spaces is
    // accepted.
    if(nombre.length()<49)
    {
    if(!nombre.equalsIgnoreCase(""))
    {
    // A cell still being edited is committed first, so its value is the one checked and saved.
    if(bonificacionesC.isEditing()) bonificacionesC.getCellEditor().stopCellEditing();
    if(puntajesC.isEditing()) puntajesC.getCellEditor().stopCellEditing();
    TableModel tablaDatosB = bonificacionesC.getModel();
    TableModel tablaDatosP = this.puntajesC.getModel();
    
    // Because && short-circuits, the points table is checked only when the bonus table passes, so
    // its error messages appear only in that case. If either check fails, nothing is saved and the
    // form stays open with its values.
    if(this.validarTabla(tablaDatosB) && this.validarTabla(tablaDatosP)== true)
    {
    Controlador.getInstance().agregarCategoria(nombre,tablaDatosB,tablaDatosP);
    JOptionPane.showMessageDialog(this, "Categoria Agregada", "Exito", JOptionPane.PLAIN_MESSAGE);
    instancia.setPanel(new Menu(instancia));
    }
    
    }
    else
        {
        JOptionPane.showMessageDialog(this, "Debe ingresar un nombre", "Advertencia", JOptionPane.ERROR_MESSAGE);
        }
    }
    else
        {
        JOptionPane.showMessageDialog(this,"El nombre es demasiado largo");
        }
    }

    /**
     * Checks every row without stopping early, showing one dialog per bad row. For example, "abc"
     * in row "3°" and "" in row "5°" give two dialogs, naming "3°" and then "5°". Returns true
     * only when no row failed.
     */
    private boolean validarTabla(TableModel mod)
    {
        int fils = mod.getRowCount();
        boolean control=true;
       
        for (int i = 0; i < fils; i++) {
            if (!isNumeric(mod.getValueAt(i, 1).toString())) {
               
             JOptionPane.showMessageDialog(this, "Debe ingresar un valor numérico en la posición -> " + mod.getValueAt(i, 0).toString(), "Advertencia", JOptionPane.ERROR_MESSAGE);
             control=false;
            }
        }
        return control;
    }
/**
 * Accepts exactly what Integer.parseInt accepts. "-5" passes, while "5.0", " 5", "" and anything
 * above 2147483647 fail.
 */
private static boolean isNumeric(String cadena) {

	try {
		Integer.parseInt(cadena);
		return true;
	} catch (NumberFormatException nfe) {
		return false;
	}
}       
    private void jButton2_actionPerformed(ActionEvent e) 
    {
    instancia.setPanel(new Menu(instancia));
    
    }
}
