/*
 * Shows and edits one player's score and bonus within a tournament. The constructor builds the
 * absolute layout and fills the tournament combo from Controlador. The refresh button splits the
 * selected "name/date" item, keeps the name and the resolved id in torneoTemporal and
 * idTorneoTemporal, and loads that tournament's players. The ranking button then fills the
 * read-only fields, Modificar unlocks score and bonus, and Sancionar parses them and writes them
 * back. The refresh must run before the ranking and save steps, because those read the tournament
 * state it stores.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Sanciones extends JPanel {
        
	/**
	 * Both images are resolved from the classpath while the fields initialise, before the
	 * constructor body runs, so the try/catch around jbInit does not cover them.
	 */
	private ImageIcon actualizar = new ImageIcon(getClass().getResource("/Imagenes/actualizar.png"));
	private ImageIcon ranking = new ImageIcon(getClass().getResource("/Imagenes/ranking.png"));

	/**
	 * Set only by the refresh handler; until it runs, the ranking and save handlers pass "" and 0
	 * to Controlador.
	 */
	private String torneoTemporal = "";
	private int idTorneoTemporal = 0;
	
	//instancia de la clase UITenis para permitir la navegacion por diferentes paneles
	private UITenis instancia = null;
	
	//componentes
	private JLabel jLabel1 = new JLabel();
	/**
	 * Stays disabled from jbInit until the refresh handler loads players for a tournament.
	 */
	private JComboBox jugadorC = new JComboBox();
	private JComboBox torneoC = new JComboBox();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JButton jButton1 = new JButton();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JLabel jLabel7 = new JLabel();
	private JLabel jLabel8 = new JLabel();
	/**
	 * All seven fields are read-only except score and bonus after Modificar; jugadorS's text is
	 * also the key the save handler uses to look up the rut.
	 */
	private JTextField jugadorS = new JTextField();
	private JTextField torneoS = new JTextField();
	private JTextField ligaS = new JTextField();
	private JTextField rankingS = new JTextField();
	private JTextField puntajeS = new JTextField();
	private JTextField categoriaS = new JTextField();
	private JTextField bonificacionS = new JTextField();
	private JLabel jLabel9 = new JLabel();
	private JLabel jLabel10 = new JLabel();
	private JButton jButton2 = new JButton();
	private JButton jButton3 = new JButton();
	private JButton jButton4 = new JButton();
	private JSeparator jSeparator1 = new JSeparator();
	private JButton jButton5 = new JButton();


	//constructor parametrico
   public Sanciones(UITenis instancia) {
    	//setear instancia
    	this.instancia = instancia;
    	//load componentes vista
        try {
            // Any exception from jbInit is only printed, leaving the panel partly built.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }        
    	
    }


	//metodos de inicializacion de la vista
	private void jbInit() throws Exception 
	{
		// With no layout manager every component needs explicit bounds, and the size set next is
		// what UITenis.setPanel uses to size the frame.
		this.setLayout(null);
		this.setSize(new Dimension(438, 307));
		jLabel1.setText("SANCIONES");
		jLabel1.setBounds(new Rectangle(10, 10, 400, 25));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setFont(new Font("Tahoma", Font.BOLD, 14));
		jugadorC.setBounds(new Rectangle(90, 60, 290, 20));
		torneoC.setBounds(new Rectangle(90, 40, 290, 20));
		jLabel2.setText("Jugador");
		jLabel2.setBounds(new Rectangle(10, 60, 80, 20));
		jLabel3.setText(" Torneo");
		jLabel3.setBounds(new Rectangle(10, 40, 80, 20));
		jButton1.setBounds(new Rectangle(380, 60, 30, 20));
		jButton1.setIcon(ranking);
	    jButton1.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton1_actionPerformed(e);
	        }
      });
		jLabel4.setText("Jugador");
		jLabel4.setBounds(new Rectangle(10, 105, 80, 20));
		jLabel5.setText("Torneo");
		jLabel5.setBounds(new Rectangle(10, 125, 80, 20));
		jLabel6.setText("Liga");
		jLabel6.setBounds(new Rectangle(10, 145, 80, 20));
		jLabel7.setText("Categoria");
		jLabel7.setBounds(new Rectangle(10, 165, 80, 20));
		jLabel8.setText("Ranking");
		jLabel8.setBounds(new Rectangle(90, 190, 40, 20));
		jugadorS.setBounds(new Rectangle(90, 105, 320, 20));
		torneoS.setBounds(new Rectangle(90, 125, 320, 20));
		ligaS.setBounds(new Rectangle(90, 145, 320, 20));
		rankingS.setBounds(new Rectangle(130, 190, 30, 20));
		puntajeS.setBounds(new Rectangle(245, 190, 30, 20));
		categoriaS.setBounds(new Rectangle(90, 165, 320, 20));
		bonificacionS.setBounds(new Rectangle(380, 190, 30, 20));
		jLabel9.setText("Puntaje");
		jLabel9.setBounds(new Rectangle(205, 190, 40, 20));
		jLabel10.setText("Bonificacion");
		jLabel10.setBounds(new Rectangle(320, 190, 60, 20));
		jButton2.setText("Modificar");
		jButton2.setBounds(new Rectangle(220, 215, 100, 20));
	    jButton2.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton2_actionPerformed(e);
	        }
      	});
		jButton3.setText("Sancionar");
		jButton3.setBounds(new Rectangle(125, 215, 95, 20));
	    jButton3.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton3_actionPerformed(e);
	        }
	    });
		jButton4.setText("Menu");
		jButton4.setBounds(new Rectangle(320, 215, 90, 20));
	    jButton4.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton4_actionPerformed(e);
	        }
	    });
		jSeparator1.setBounds(new Rectangle(10, 90, 400, 5));
		jButton5.setBounds(new Rectangle(380, 40, 30, 20));
		jButton5.setIcon(actualizar);
	    jButton5.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton5_actionPerformed(e);
	        }
      });
		this.add(jButton5, null);
		this.add(jSeparator1, null);
		this.add(jButton4, null);
		this.add(jButton3, null);
		this.add(jButton2, null);
		this.add(jLabel10, null);
		this.add(jLabel9, null);
		this.add(bonificacionS, null);
		this.add(categoriaS, null);
		this.add(puntajeS, null);
		this.add(rankingS, null);
		this.add(ligaS, null);
		this.add(torneoS, null);
		this.add(jugadorS, null);
		this.add(jLabel8, null);
		this.add(jLabel7, null);
		this.add(jLabel6, null);
		this.add(jLabel5, null);
		this.add(jLabel4, null);
		this.add(jButton1, null);
		this.add(jLabel3, null);
		this.add(jLabel2, null);
		this.add(torneoC, null);
		this.add(jugadorC, null);
		this.add(jLabel1, null);
		
		
		// Loaded once here; nothing in this panel reloads torneoC, so tournaments added later need
		// a new panel.
		torneoC.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerTorneos()));
		jugadorC.setEnabled(false);
		// Only the Modificar handler unlocks score and bonus, and the save handler locks them
		// again.
		jugadorS.setEditable(false);
		torneoS.setEditable(false);
		categoriaS.setEditable(false);
		ligaS.setEditable(false);
		rankingS.setEditable(false);
		puntajeS.setEditable(false);
		bonificacionS.setEditable(false);
		
		// An empty model makes getSelectedItem() return null, which the ranking handler treats as
		// no selection.
		jugadorC.setModel(new DefaultComboBoxModel());
		// These blanks are what the Modificar handler checks to refuse editing before any player's
		// data is shown.
		jugadorS.setText("");
		torneoS.setText("");
		categoriaS.setText("");
		ligaS.setText("");
		rankingS.setText("");
		puntajeS.setText("");
		bonificacionS.setText("");
		
		
	}//fin metodo jbInit
   
	//eventos
	
	//boton para cargar los jugadores del torneo seleccionado (formato "nombre/fecha")
	private void jButton5_actionPerformed(ActionEvent e) 
	{
		// Expects the selected tournament as "nombre/fecha": the first token is the name, the
		// second the date. With no tournament in the combo nothing is loaded.
		if (torneoC.getSelectedItem() == null)
			return;
		// Splits on "/": an item "Copa/X" gives torneoTemporal "Copa" and fechatorneo "X", and any
		// further tokens are ignored. An item without "/" makes the second nextToken throw
		// NoSuchElementException after the combo is enabled and torneoTemporal has been updated.
		StringTokenizer st = new StringTokenizer(torneoC.getSelectedItem().toString(),"/");
		jugadorC.setEnabled(true);
		torneoTemporal = st.nextToken();
		String fechatorneo = st.nextToken();
		// The id is stored for the ranking and save handlers; the name alone goes to torneoS.
		idTorneoTemporal = Controlador.getInstance().obtenerIdTorneo(torneoTemporal, fechatorneo);
		// Fields filled by the ranking handler are not cleared here, so they keep the earlier
		// player's data until ranking is pressed again.
		jugadorC.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerJugadoresTorneo(torneoTemporal, fechatorneo)));
	}
	
	//regresa al menu de opciones
	private void jButton4_actionPerformed(ActionEvent e) 
	{
		// A fresh Menu replaces this panel, and all of its selections and stored tournament state
		// are dropped.
		this.instancia.setPanel(new Menu(this.instancia));
	}
		
	//habilita la edicion del puntaje y la bonificacion de un jugador seleccionado en un torneo seleccionado
	private void jButton2_actionPerformed(ActionEvent e) 
	{
		// The three fields are blank from jbInit until the ranking handler fills them, so this
		// refuses editing before a player's data has been shown.
		if ( (!this.puntajeS.getText().equalsIgnoreCase(""))&&(!this.bonificacionS.getText().equalsIgnoreCase(""))&&(!this.jugadorS.getText().equalsIgnoreCase("")) )
		{
			// Only score and bonus become editable; the player, tournament, league, category and
			// ranking fields stay read-only.
			this.puntajeS.setEditable(true);
			this.bonificacionS.setEditable(true);
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Primero debe seleccionar un jugador y luego\ndebe presionar el boton \"Mostrar Ranking\"");
		}
	}
		
	//boton para traer el ranking de un jugador del torneo seleccionado
	private void jButton1_actionPerformed(ActionEvent e) 
	{
		// An empty-string item, or an empty combo, counts as no selection.
		String jugador = this.jugadorC.getSelectedItem() == null ? "" : this.jugadorC.getSelectedItem().toString();
		if ( !jugador.equalsIgnoreCase("") )
		{
			// The rut, paired with idTorneoTemporal, keys the ranking, score and bonus lookups,
			// while league and category depend only on the tournament id.
			int rutJugador = Controlador.getInstance().obtenerRutJugador(jugador);
			this.jugadorS.setText(jugador);
			// torneoS shows only the name part kept by the refresh handler, not the full
			// "name/date" item.
			this.torneoS.setText(this.torneoTemporal);
			this.ligaS.setText(Controlador.getInstance().obtenerLigaTorneo(this.idTorneoTemporal));
			this.categoriaS.setText(Controlador.getInstance().obtenerCategoriaTorneo(this.idTorneoTemporal));
			this.rankingS.setText(Controlador.getInstance().obtenerRankingJugador(rutJugador, this.idTorneoTemporal));
			this.puntajeS.setText(Controlador.getInstance().obtenerPuntaje(this.idTorneoTemporal, rutJugador));
			this.bonificacionS.setText(Controlador.getInstance().obtenerBonificacion(this.idTorneoTemporal, rutJugador));
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Debe seleccionar un jugador");
		}
	}
	
	//actualiza los datos del puntaje y la bonificacion de un jugador seleccionado en el torneo seleccionado
	private void jButton3_actionPerformed(ActionEvent e) 
	{
		// Locking happens first, so even when parsing fails the user must press Modificar again to
		// edit.
		this.puntajeS.setEditable(false);
		this.bonificacionS.setEditable(false);
		// Empty or non-integer text is refused with a message, and the update below is skipped.
		int puntaje, bonificacion;
		try {
			// "12" parses to 12, while "", " 12" or "12.5" throw. If Sancionar is pressed before
			// any ranking is shown, puntajeS is still empty, so nothing is written.
			puntaje = Integer.parseInt(this.puntajeS.getText());
			bonificacion = Integer.parseInt(this.bonificacionS.getText());
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Debe ingresar un valor numérico en el puntaje y la bonificación");
			return;
		}
		// The rut is the one of the player shown (jugadorS), even if the combo changed since.
		int rut = Controlador.getInstance().obtenerRutJugador(this.jugadorS.getText());
		// Writes against the tournament chosen by the last refresh, which may differ from the one
		// shown if refresh was pressed after ranking.
		Controlador.getInstance().actualizarPuntajeBonificacionTorneo(idTorneoTemporal, rut, puntaje, bonificacion);
		// Shown once the update call returns without throwing.
		JOptionPane.showMessageDialog(this, "Puntaje y Bonificacion actualizados");
	}
	
	
}
