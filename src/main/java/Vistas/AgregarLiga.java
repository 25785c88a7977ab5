/*
 * Shows a one-field form for a league name and passes a valid name to the shared Controlador's
 * AgregarLiga, then returns to the Menu through the owning UITenis window. The Menu button leaves
 * without saving, and an empty or overlong name keeps the form open with a message.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AgregarLiga extends JPanel {
	/**
	 * Owning window used to swap this panel for the Menu.
	 */
	private UITenis instancia=null;
    private JLabel jLabel1 = new JLabel();
    private JTextField ligaL = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();

    public AgregarLiga(UITenis instancia) {
        this.instancia=instancia;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        // Null layout, so the label, field and two buttons are placed only by their absolute
        // bounds.
        this.setLayout(null);
        this.setSize(new Dimension(397, 152));
        jLabel1.setText("Nombre Liga");
        jLabel1.setBounds(new Rectangle(10, 25, 125, 20));
        ligaL.setBounds(new Rectangle(75, 25, 285, 20));
        jButton1.setText("Menu");
        jButton1.setBounds(new Rectangle(270, 50, 90, 20));
        jButton1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
          }
        });
        jButton2.setText("Agregar");
        jButton2.setBounds(new Rectangle(195, 50, 75, 20));
        jButton2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton2_actionPerformed(e);
          }
        });
        this.add(jButton2, null);
        this.add(jButton1, null);
        this.add(ligaL, null);
        this.add(jLabel1, null);
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        instancia.setPanel(new Menu(instancia));
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        String nombre=ligaL.getText();
        // Strict less-than: names of up to 48 characters pass, and a 49-character name is rejected
        // as too long.
        if(nombre.length()<49){
            // Only a fully empty string is refused; a name made only of spaces still passes.
            if(!nombre.equalsIgnoreCase("")){
                Controlador.getInstance().AgregarLiga(nombre);
                JOptionPane.showMessageDialog(this, "Liga agregad exitosamente");
                instancia.setPanel(new Menu(instancia));
            }else{
                JOptionPane.showMessageDialog(this, "Debe ingresar un nombre!");
            }
        }else{
            JOptionPane.showMessageDialog(this, "El nombre es demasiado largo");
        }
    }
}
