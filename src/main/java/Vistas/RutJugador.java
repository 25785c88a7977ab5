/*
 * Asks for a player's rut as digits only and, on Editar, opens AgregarJugador with that number;
 * Menu returns to the main menu without a lookup. Each failed check only shows a message and keeps
 * this panel.
 */
package Vistas;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RutJugador extends JPanel {
	private UITenis instancia=null;
	private JTextField rutJugador=new JTextField();
	private JButton jButton1=new JButton();
	private JButton jButton2=new JButton();
	private JLabel jLabel2=new JLabel();
	public RutJugador(UITenis instancia) {
		super();
		this.instancia=instancia;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(null);
		this.setSize(new Dimension(397, 152));
		rutJugador.setBounds(new Rectangle(230, 15, 130, 20));
		jButton1.setText("Menu");
		jButton1.setBounds(new Rectangle(270, 45, 90, 20));
		jButton1
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						RutJugador.this.jButton1_actionPerformed(e);
					}
				});
		jButton2.setText("Editar");
		jButton2.setBounds(new Rectangle(195, 45, 75, 20));
		jButton2
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						RutJugador.this.jButton2_actionPerformed(e);
					}
				});
		jLabel2.setText("Ingrese el rut del jugador sin puntos ni guion");
		jLabel2.setBounds(new Rectangle(10, 15, 350, 20));
		this.add(jLabel2, null);
		this.add(jButton2, null);
		this.add(jButton1, null);
		this.add(rutJugador, null);
	}

	private void jButton1_actionPerformed(ActionEvent e) {
		instancia.setPanel(new Menu(instancia));
	}

	private void jButton2_actionPerformed(ActionEvent e) {
		String rut=rutJugador.getText();
		// Empty text is rejected first; then "-1" and "-2", the ids PartidoLlave treats as Woo or
		// Bye players, are refused before any parsing.
		if(!rut.equalsIgnoreCase("")){
			if(!rut.equalsIgnoreCase("-1")&&!rut.equalsIgnoreCase("-2")){
				// Only text Integer.parseInt accepts gets through, so dots, a hyphen between
				// digits, letters or a number beyond int range show the digits-only message, while
				// a leading sign such as "-5" still parses.
				try{
				instancia.setPanel(new AgregarJugador(instancia,Integer.parseInt(rut)));
				}catch(NumberFormatException  z){
					JOptionPane.showMessageDialog(this, "Debe ingresar solo numeros");
				}
			}else{
				JOptionPane.showMessageDialog(this, "No es posible modificar estos jugadores");
			}
			
		}else{
			JOptionPane.showMessageDialog(this, "Debe ingresar un rut");
		}
	}
}
