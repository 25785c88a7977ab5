/*
 * Main menu panel: each button swaps the window's content for a new screen by calling setPanel on
 * the shared UITenis instance. It passes that same instance to the new screen, so that screen can
 * navigate onward in the same way. All widgets are placed by absolute coordinates inside jbInit,
 * which the constructor runs once. The constructor only prints exceptions from jbInit, so a
 * failure there leaves a partly built menu rather than an exception for the caller.
 */
package Vistas;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Menu extends JPanel {
	String path="/Imagenes/slogan.png";
	/**
	 * Field initializers run before the constructor body, so an exception while loading this
	 * classpath image is not caught by the try around jbInit.
	 */
	URL url=getClass().getResource(path);
	ImageIcon icon=new ImageIcon(url);
	/**
	 * Window whose content every button replaces; it is set once by the constructor and used by
	 * every handler below.
	 */
	private UITenis instancia=null;
    private JButton jButton2 = new JButton();
    private JButton jButton1 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton7 = new JButton();
    private JButton jButton9 = new JButton();
    private JButton jButton11 = new JButton();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton5 = new JButton();

    public Menu(UITenis instancia) {
        this.instancia=instancia;
         try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout every child needs explicit bounds. The buttons share x=10, width 365
        // and height 35, and sit 45 pixels apart. Top to bottom on screen they are Agregar Torneo
        // (y=90), Administrar Torneo, AgregarJugador, Sanciones Puntaje, Modificar Jugador,
        // Agregar Liga, Agregar Categoria and Visualizar Categoria (y=405), which is not the order
        // of the fields.
        this.setLayout(null);
        this.setSize(new Dimension(400, 508));
        this.setSize(400,500);
        jButton2.setText("AgregarJugador");
        jButton2.setBounds(new Rectangle(10, 180, 365, 35));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton1.setText("Agregar Categoria");
        jButton1.setBounds(new Rectangle(10, 360, 365, 35));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton3.setText("Agregar Liga");
        jButton3.setBounds(new Rectangle(10, 315, 365, 35));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton4.setText("Agregar Torneo");
        jButton4.setBounds(new Rectangle(10, 90, 365, 35));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton7.setText("Administrar Torneo");
        jButton7.setBounds(new Rectangle(10, 135, 365, 35));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton7_actionPerformed(e);
            }
        });
        jButton9.setText("Modificar Jugador");
        jButton9.setBounds(new Rectangle(10, 270, 365, 35));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton9_actionPerformed(e);
            }
        });
        jButton11.setText("Sanciones Puntaje");
        jButton11.setBounds(new Rectangle(10, 225, 365, 35));
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton11_actionPerformed(e);
            }
        });
        // The label sits above the first button and shows only the slogan icon set below.
        jLabel1.setBounds(new Rectangle(10, 25, 365, 45));
        // jButton5 is added before its text, bounds and listener are set; they are configured
        // later in this same jbInit call.
        add(jButton5, null);
        add(jLabel1, null);
        add(jButton11, null);
        add(jButton9, null); 
        add(jButton7, null);
        add(jButton4, null);
        add(jButton3, null);
        add(jButton1, null);
        add(jButton2, null);
        jLabel1.setIcon(icon);
        jButton5.setText("Visualizar Categoria");
        jButton5.setBounds(new Rectangle(10, 405, 365, 35));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        
    }
    
    /**
     * Each handler builds a new panel object on every click and hands it to setPanel, so the menu
     * keeps no reference to the screens it opens.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
    	instancia.setPanel(new AgregarJugador(instancia,0));
    }

    private void jButton1_actionPerformed(ActionEvent e) {
    	
    	instancia.setPanel(new AgregarCategoria(instancia));
    }

    private void jButton3_actionPerformed(ActionEvent e) {
    	
    	instancia.setPanel(new AgregarLiga(instancia));
    }

    private void jButton4_actionPerformed(ActionEvent e) {
    	
    	instancia.setPanel(new AgregarTorneo(instancia));
    }

    private void jButton6_actionPerformed(ActionEvent e) {
    	
    	instancia.setPanel(new Llave(instancia, 182));
    }

    private void jButton7_actionPerformed(ActionEvent e) {
       instancia.setPanel(new SeleccionarTorneo(instancia));
    }

    private void jButton9_actionPerformed(ActionEvent e) {
       instancia.setPanel(new RutJugador(instancia));
    }

    private void jButton11_actionPerformed(ActionEvent e) {
       instancia.setPanel(new Sanciones(instancia));
    }

    private void llave_actionPerformed(ActionEvent e) {
       instancia.setPanel(new Llave(instancia, 116));
    }

    private void jButton5_actionPerformed(ActionEvent e) {
    
    	instancia.setPanel(new VerCategoria(instancia));
    }
}
