/*
 * Swing panel that shows a tennis category's points and bonus tables side by side, both read-only.
 * The combo box is filled from Controlador's category list when the panel is built. The small
 * button beside it maps the chosen name to an id and swaps both tables' models for ones fetched
 * from Controlador. The Menu button hands the owning UITenis a new Menu panel.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class VerCategoria extends JPanel {
    /**
     * Owning window, kept so the Menu button can replace this panel through setPanel.
     */
    private UITenis instancia = null;

    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Overriding isCellEditable on the table itself keeps cells read-only even after setModel
     * installs a model from Controlador.
     */
    private JTable bonificacionesC = new JTable() {public boolean isCellEditable(int rowIndex,int vColIndex){return false;}};
    /**
     * Placeholder bonus rows, with place labels in column 0 and "0" in column 1, shown until a
     * category is loaded.
     */
    private Object[][] data = {{"1°", "0"},{"2°", "0"},{"3°", "0"},{"4°", "0"}, {"5°", "0"},
                               {"6°", "0"},{"7°", "0"},{"8°", "0"}, {"9°", "0"}, {"10°", "0"}, {"11°", "0"},
                               {"12°", "0"},{"13°", "0"},{"14°", "0"},{"15°", "0"},{"16°", "0"}, {"17°-31°", "0"}, {"32°-128°", "0"},
                               {"Sin Ranking", "0"},{"WO", "0"},{"Bye", "0"} };
    private String[] titulos = {"Lugar", "Bonificación"};

    /**
     * Placeholder point rows, laid out like data, where the bands group finishing positions.
     */
    private Object[][] data2 = {{"1°", "0"},{"2°", "0"},{"3°", "0"},{"4°", "0"}, {"5°-8°", "0"},
                               {"9°-16°", "0"},{"17°-32°", "0"}, {"Grupo", "0"}};
    private String[] titulos2 = {"Lugar", "Puntaje"};
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable puntajesC = new JTable() {public boolean isCellEditable(int rowIndex,int vColIndex){return false;}};
    private JLabel jLabel3 = new JLabel();
    private JComboBox categoriasV = new JComboBox();
    private JButton jButton1 = new JButton();

    public VerCategoria(UITenis instancia) {
        this.instancia = instancia;
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is null, so every component is placed by its own setBounds, and the panel size is
     * fixed.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(407, 507));
        jLabel1.setText("Nombre Categoria");
        jLabel1.setBounds(new Rectangle(10, 10, 100, 20));
        jLabel2.setText("Puntajes");
        jLabel2.setBounds(new Rectangle(10, 30, 90, 15));
        jScrollPane1.setBounds(new Rectangle(200, 45, 180, 365));
        // Points go in the left scroll pane and bonuses in the right one, under the matching
        // labels.
        jScrollPane2.getViewport().add(puntajesC, null);
        this.add(jButton1, null);
        this.add(categoriasV, null);
        this.add(jLabel3, null);
        this.add(jScrollPane2, null);
        this.add(jButton2, null);
        jScrollPane1.getViewport().add(bonificacionesC, null);
        this.add(jScrollPane1, null);
        this.add(jLabel2, null);
        this.add(jLabel1, null);

        bonificacionesC.setModel(new DefaultTableModel(data, titulos));
        puntajesC.setModel(new DefaultTableModel(data2, titulos2));
        jButton2.setText("Menu");
        jButton2.setBounds(new Rectangle(255, 420, 125, 25));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jScrollPane2.setBounds(new Rectangle(10, 45, 180, 365));
        jLabel3.setText("Bonificaciones");
        jLabel3.setBounds(new Rectangle(200, 30, 80, 15));
        categoriasV.setBounds(new Rectangle(100, 10, 250, 20));
        // The category list is read once here, so categories added later appear only when a new
        // panel is built.
        categoriasV.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerCategorias()));
        jButton1.setBounds(new Rectangle(355, 10, 25, 20));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });


    }


    /**
     * Checks every row rather than stopping at the first failure, so each bad row gets its own
     * error dialog. Column 0 supplies the place label for the message, and column 1 must parse as
     * an int.
     */
    private boolean validarTabla(TableModel mod){
        int fils = mod.getRowCount();

        boolean control = true;
        for (int i=0; i<fils; i++)
                if(!isNumeric(mod.getValueAt(i,1).toString())) {
                    JOptionPane.showMessageDialog(this, "Debe ingresar un valor numérico en la posición -> " + mod.getValueAt(i,0).toString() , "Advertencia" , JOptionPane.ERROR_MESSAGE);
                    control = false;
                }

        return control;
    }

    /**
     * Integer.parseInt accepts an optional sign, such as "-3". It rejects "", " 5", "2.5" and
     * values outside the int range.
     */
    private static boolean isNumeric(String cadena){
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe){
            return false;
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        instancia.setPanel(new Menu(instancia));
    }

    /**
     * A category must be selected; the lookup keys on the selected item's toString name.
     */
    private void jButton1_actionPerformed(ActionEvent e) {

        int id_categoria = Controlador.getInstance().obtenerIdCategoria(categoriasV.getSelectedItem().toString());

        // Both models are replaced together, so the two tables always show the same category.
        bonificacionesC.setModel(Controlador.getInstance().obtenerBonificacionesCategoria(id_categoria));

        puntajesC.setModel(Controlador.getInstance().obtenerPuntajesCategoria(id_categoria));
    }
}
