/*
 * Shows one bracket match as two rows of seven set-score spinners, one row per player, and records
 * its result through the Controlador singleton. Construction places the widgets, loads both player
 * names for id_partido and fills opciones, the list of set tallies that validarPartido accepts.
 * Aceptar first rejects any score given to a Woo or Bye player, then rejects tallies not in
 * opciones, then saves the scores and, depending on the match's phase and priority, asks
 * Controlador to build the next bracket match or to assign tournament points. The two small
 * buttons at the end of each row apply a walkover sanction to player 1 or 2 and reload the names,
 * and Cancelar returns to the panel given by instancia.getFuente().
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class PartidoLlave extends JPanel {
	/**
	 * Accepted "wins1-wins2" tallies; it stays empty until crearOpciones runs as the last step of
	 * jbInit, and while empty validarPartido rejects every result.
	 */
	private LinkedList<String> opciones = new LinkedList<String>();
	private JLabel jugador1P=new JLabel();
	private JLabel jLabel2= new JLabel();
	private JLabel jLabel3=new JLabel();
	private JLabel jLabel4=new JLabel();
	private JLabel jLabel5=new JLabel();
	private JLabel jLabel6=new JLabel();
	private JLabel jLabel7=new JLabel();
	private JLabel jLabel8=new JLabel();
	private JLabel jugador2P=new JLabel();
	/**
	 * The set1j1..set7j1 spinners sit on the row at y=45 beside jugador1P and the ...j2 spinners
	 * on the row at y=70 beside jugador2P; the digit after "set" picks the column.
	 */
	private JSpinner set1j1=new JSpinner();
	private JSpinner set1j2=new JSpinner();
	private JSpinner set5j1=new JSpinner();
	private JSpinner set4j1=new JSpinner();
	private JSpinner set5j2=new JSpinner();
	private JSpinner set4j2=new JSpinner();
	private JSpinner set6j1=new JSpinner();
	private JSpinner set3j2=new JSpinner();
	private JSpinner set2j2=new JSpinner();
	private JSpinner set3j1=new JSpinner();
	private JSpinner set2j1=new JSpinner();
	private JSpinner set7j1=new JSpinner();
	private JSpinner set6j2=new JSpinner();
	private JSpinner set7j2=new JSpinner();
	private JLabel jLabel12=new JLabel();
	/**
	 * Main window; every button handler swaps its content panel, and some also resize it.
	 */
	private UITenis instancia=null;
	/**
	 * Match id used by every Controlador call; the constructor sets it before jbInit because
	 * obtenerJugadores reads it during construction.
	 */
	private int id_partido=0;
	private JButton jButton1=new JButton();
	private JButton jButton2=new JButton();
	/**
	 * Each spinner gets its own model bounded 0 to 50 in steps of 1, so getValue() yields whole
	 * numbers in that range; spiner1-7 back player 1's sets and spiner8-14 player 2's.
	 */
	SpinnerModel spiner1=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner2=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner3=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner4=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner5=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner6=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner7=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner8=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner9=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner10=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner11=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner12=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner13=new SpinnerNumberModel(0, 0,50, 1);
	SpinnerModel spiner14=new SpinnerNumberModel(0, 0,50, 1);
	private JButton jButton3=new JButton();
	private JButton jButton4=new JButton();
	public PartidoLlave(UITenis instancia,int id_partido) {
		super();
		this.id_partido=id_partido;
		this.instancia=instancia;
		// Exceptions from jbInit, including those from the Controlador lookups, are printed and
		// not rethrown, so the constructor returns a panel even when building it failed part way.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout every widget's place comes from the fixed setBounds rectangles below,
		// and the 518x194 size is chosen to hold them.
		this.setLayout(null);
		this.setSize(new Dimension(518, 194));
		jugador1P.setText("Jugador1");
		jugador1P.setBounds(new Rectangle(10, 45, 155, 20));
		jLabel2.setText("Set 1");
		jLabel2.setBounds(new Rectangle(165, 30, 35, 15));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setText("Set 2");
		jLabel3.setBounds(new Rectangle(205, 30, 34, 14));
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setText("Set 3");
		jLabel4.setBounds(new Rectangle(245, 30, 34, 14));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setText("Set 4");
		jLabel5.setBounds(new Rectangle(285, 30, 34, 14));
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setText("Set 5");
		jLabel6.setBounds(new Rectangle(325, 30, 34, 14));
		jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setText("Set 6");
		jLabel7.setBounds(new Rectangle(370, 30, 34, 14));
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setText("Set 7");
		jLabel8.setBounds(new Rectangle(415, 30, 34, 14));
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		jugador2P.setText("Jugador2");
		jugador2P.setBounds(new Rectangle(10, 70, 155, 20));
		// Columns are 40 px apart for sets 1 to 5 (x=165 to 325) and 45 px apart for sets 6 and 7,
		// lining up with the header labels at y=30.
		set1j1.setBounds(new Rectangle(165, 45, 35, 20));
		set1j2.setBounds(new Rectangle(165, 70, 35, 20));
		set5j1.setBounds(new Rectangle(325, 45, 35, 20));
		set4j1.setBounds(new Rectangle(285, 45, 35, 20));
		set5j2.setBounds(new Rectangle(325, 70, 35, 20));
		set4j2.setBounds(new Rectangle(285, 70, 35, 20));
		set6j1.setBounds(new Rectangle(370, 45, 35, 20));
		set3j2.setBounds(new Rectangle(245, 70, 35, 20));
		set2j2.setBounds(new Rectangle(205, 70, 35, 20));
		set3j1.setBounds(new Rectangle(245, 45, 35, 20));
		set2j1.setBounds(new Rectangle(205, 45, 35, 20));
		set7j1.setBounds(new Rectangle(415, 45, 35, 20));
		set6j2.setBounds(new Rectangle(370, 70, 35, 20));
		set7j2.setBounds(new Rectangle(415, 70, 35, 20));
		jLabel12.setText("PARTIDO");
		jLabel12.setBounds(new Rectangle(10, 5, 440, 20));
		jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel12.setFont(new Font("Tahoma", Font.BOLD, 11));
		
		jButton1.setText("Cancelar");
		jButton1.setBounds(new Rectangle(355, 105, 95, 20));
		jButton1
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PartidoLlave.this.jButton1_actionPerformed(e);
					}
				});
		jButton2.setText("Aceptar");
		jButton2.setBounds(new Rectangle(275, 105, 75, 21));
		jButton2
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PartidoLlave.this.jButton2_actionPerformed(e);
					}
				});
		jButton3.setText("jButton3");
		// jButton3 and jButton4 are 30-px buttons at x=455 at the end of player 1's and player 2's
		// rows.
		jButton3.setBounds(new Rectangle(455, 45, 30, 20));
		jButton3
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PartidoLlave.this.jButton3_actionPerformed(e);
					}
				});
		jButton4.setText("jButton4");
		jButton4.setBounds(new Rectangle(455, 70, 30, 20));
		jButton4
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PartidoLlave.this.jButton4_actionPerformed(e);
					}
				});
		this.add(jButton4, null);
		this.add(jButton3, null);
		this.add(jButton2, null);
		this.add(jButton1, null);
		this.add(jLabel12, null);
		this.add(set7j2, null);
		this.add(set6j2, null);
		this.add(set7j1, null);
		this.add(set2j1, null);
		this.add(set3j1, null);
		this.add(set2j2, null);
		this.add(set3j2, null);
		this.add(set6j1, null);
		this.add(set4j2, null);
		this.add(set5j2, null);
		this.add(set4j1, null);
		this.add(set5j1, null);
		this.add(set1j2, null);
		this.add(set1j1, null);
		this.add(jugador2P, null);
		this.add(jLabel8, null);
		this.add(jLabel7, null);
		this.add(jLabel6, null);
		this.add(jLabel5, null);
		this.add(jLabel4, null);
		this.add(jLabel3, null);
		this.add(jLabel2, null);
		this.add(jugador1P, null);
		// Names load before the spinner models are attached and crearOpciones runs last, so if the
		// lookup throws, the models and opciones after it are never set.
		obtenerJugadores();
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
		crearOpciones();
	}
	/**
	 * Asks Controlador for the match's player ids as strings, takes the first as player 1 and the
	 * last as player 2, and shows each one's name; the ids must parse as ints, an empty list makes
	 * getFirst throw NoSuchElementException, and a one-element list puts the same name on both
	 * rows.
	 */
	private void obtenerJugadores(){
		System.out.println(id_partido+"<-- ID PARTIDOOOOOOOOO");
		LinkedList<String> jugadores=Controlador.getInstance().obtenerJugadoresPartido(id_partido);
		System.out.println(jugadores.getFirst()+"|"+jugadores.getLast());
		jugador1P.setText(Controlador.getInstance().obtenerNombreJugador(Integer.parseInt(jugadores.getFirst())));
		jugador2P.setText(Controlador.getInstance().obtenerNombreJugador(Integer.parseInt(jugadores.getLast())));
	}
	private void jButton1_actionPerformed(ActionEvent e) {
		//recordar con Botones
		JPanel aux=instancia.getFuente();
		instancia.setSize(new Dimension(442, 212));
		instancia.setPanel(aux);
		instancia.setSize(new Dimension(442, 212));
	}

	private void jButton2_actionPerformed(ActionEvent e) {
			//recordar confirmar
			if(validarWooBye()){
				if(validarPartido()==true){
					//Obteniendo puntaciones de los sets
					int[] setsJugador1= new int[7];
					int[] setsJugador2= new int[7];
					setsJugador1[0]=Integer.parseInt(set1j1.getValue().toString());
					setsJugador1[1]=Integer.parseInt(set2j1.getValue().toString());
					setsJugador1[2]=Integer.parseInt(set3j1.getValue().toString());
					setsJugador1[3]=Integer.parseInt(set4j1.getValue().toString());
					setsJugador1[4]=Integer.parseInt(set5j1.getValue().toString());
					setsJugador1[5]=Integer.parseInt(set6j1.getValue().toString());
					setsJugador1[6]=Integer.parseInt(set7j1.getValue().toString());
					setsJugador2[0]=Integer.parseInt(set1j2.getValue().toString());
					setsJugador2[1]=Integer.parseInt(set2j2.getValue().toString());
					setsJugador2[2]=Integer.parseInt(set3j2.getValue().toString());
					setsJugador2[3]=Integer.parseInt(set4j2.getValue().toString());
					setsJugador2[4]=Integer.parseInt(set5j2.getValue().toString());
					setsJugador2[5]=Integer.parseInt(set6j2.getValue().toString());
					setsJugador2[6]=Integer.parseInt(set7j2.getValue().toString());
					Controlador.getInstance().agregarResultadoPartido(setsJugador1,setsJugador2,id_partido);
					JOptionPane.showMessageDialog(this,"Resultado Agregado");
					int prioridadPartido=Controlador.getInstance().obtenerPrioridadPartido(id_partido);
					int fasePartido=Controlador.getInstance().obtenerFasePartido(id_partido);
					int idTorneo=Controlador.getInstance().obtenerIdTorneo(id_partido);
					// Above phase 1, matches pair by priority: an even priority p pairs with p-1
					// and an odd one with p+1, and the next match is generated only when
					// obtenerTerminoPartido reports the partner done. Example: saving priority 4
					// in phase 3 checks priority 3 and may call generarPartidoLlave(idTorneo, 3,
					// 4, 3); saving priority 3 checks 4 and makes the same call, so the lower
					// priority is always passed first.
					if(fasePartido>1){
					if(prioridadPartido%2==0){
						if(Controlador.getInstance().obtenerTerminoPartido(idTorneo,prioridadPartido-1,fasePartido)){
							Controlador.getInstance().generarPartidoLlave(idTorneo, prioridadPartido-1,prioridadPartido,fasePartido);
							// In phase 2 either branch also calls agregarLlaveTercero right after
							// generating the next match.
							if(fasePartido==2){
								Controlador.getInstance().agregarLlaveTercero(idTorneo);
							}
						}
					}else if(Controlador.getInstance().obtenerTerminoPartido(idTorneo,prioridadPartido+1,fasePartido)){
							Controlador.getInstance().generarPartidoLlave(idTorneo, prioridadPartido,prioridadPartido+1,fasePartido);
							if(fasePartido==2){
								Controlador.getInstance().agregarLlaveTercero(idTorneo);
							}
					}
					}else if(fasePartido==1){
						boolean control=true;
						if(Controlador.getInstance().TerceroJugado(idTorneo)==true){
							// Closing the dialog returns CLOSED_OPTION, which leaves control true, so
							// the bonus is applied unless the user answers no.
							int bonificacion=JOptionPane.showConfirmDialog(null, "¿Desea incluir bonificación en la puntuación?", "", JOptionPane.YES_NO_OPTION);
							if (bonificacion==JOptionPane.NO_OPTION){
								control=false;
							}else if (bonificacion==JOptionPane.YES_OPTION){
								control=true;
							}
						}
						Controlador.getInstance().asignarPuntuaciones(idTorneo, control);
						JOptionPane.showMessageDialog(this,"Puntaciones Asignadas!");
						instancia.setPanel(new Menu(instancia));
					}
					//Mandar a la ventana de administración del torneo llave
					AdministrarTorneoLlave aux=new AdministrarTorneoLlave(instancia,idTorneo);
					instancia.setSize(new Dimension(442, 212));
					instancia.setPanel(aux);
					instancia.setSize(new Dimension(442, 212));
				}else{
					JOptionPane.showMessageDialog(this,"Combinación no válida de sets");
				}
			}else{
				JOptionPane.showMessageDialog(this,"Un jugador Woo o Bye no puede tener puntación");
			}
	}
	/**
	 * Counts the sets each player won, where the higher score wins a set and equal scores,
	 * unplayed 0-0 sets included, count for neither, then accepts only if "wins1-wins2" is in
	 * opciones. Example: 6-4, 3-6, 6-2 and four 0-0 sets give "2-1", which is accepted; a lone 6-4
	 * gives "1-0" and two wins each gives "2-2", neither of which is listed.
	 */
	private boolean validarPartido(){
		boolean control=false;
		//Sets de los dos jugadores para realizar comparación
		int contador1=0;
		int contador2=0;
		int[] setsJugador1= new int[7];
		int[] setsJugador2= new int[7];
		setsJugador1[0]=Integer.parseInt(set1j1.getValue().toString());
		setsJugador1[1]=Integer.parseInt(set2j1.getValue().toString());
		setsJugador1[2]=Integer.parseInt(set3j1.getValue().toString());
		setsJugador1[3]=Integer.parseInt(set4j1.getValue().toString());
		setsJugador1[4]=Integer.parseInt(set5j1.getValue().toString());
		setsJugador1[5]=Integer.parseInt(set6j1.getValue().toString());
		setsJugador1[6]=Integer.parseInt(set7j1.getValue().toString());
		setsJugador2[0]=Integer.parseInt(set1j2.getValue().toString());
		setsJugador2[1]=Integer.parseInt(set2j2.getValue().toString());
		setsJugador2[2]=Integer.parseInt(set3j2.getValue().toString());
		setsJugador2[3]=Integer.parseInt(set4j2.getValue().toString());
		setsJugador2[4]=Integer.parseInt(set5j2.getValue().toString());
		setsJugador2[5]=Integer.parseInt(set6j2.getValue().toString());
		setsJugador2[6]=Integer.parseInt(set7j2.getValue().toString());
		for(int i=0;i<setsJugador1.length;i++){
			if(setsJugador1[i]>setsJugador2[i]&&(setsJugador1[i]!=0||setsJugador2[i]!=0)){
				contador1++;
			}
			if(setsJugador1[i]<setsJugador2[i]&&(setsJugador1[i]!=0||setsJugador2[i]!=0)){
				contador2++;
			}
			
		}
		if(opciones.contains(contador1+"-"+contador2)){
			control=true;
		}
		return control;
	}
	/** Lista de formas en las que se puede terminar un partido */
	private void crearOpciones(){
		//Caso donde gana el jugador 1
		opciones.add("2-0");
		// In every entry the winner has 2, 3 or 4 sets and the loser strictly fewer, so a tied
		// count or a one-set win is never valid.
		opciones.add("2-1");
		opciones.add("3-0");
		opciones.add("3-1");
		opciones.add("3-2");
		opciones.add("4-0");
		opciones.add("4-1");
		opciones.add("4-2");
		opciones.add("4-3");
		//Caso donde gana el jugador 2
		opciones.add("0-2");
		opciones.add("1-2");
		opciones.add("0-3");
		opciones.add("1-3");
		opciones.add("2-3");
		opciones.add("0-4");
		opciones.add("1-4");
		opciones.add("2-4");
		opciones.add("3-4");
	}
	/** Verifica que un jugador Woo o Bye del partido no tenga puntación en ningún set */
	private boolean validarWooBye(){
		// Ids are fetched on each call, so the check uses the players Controlador reports now
		// rather than those loaded at construction.
		LinkedList<String> jugadores=Controlador.getInstance().obtenerJugadoresPartido(id_partido);
		boolean control=true;
		// An id of "-1" or "-2" marks a Woo or Bye player, and any nonzero set for that player
		// fails the check; the two sides are checked independently, so if both are such players
		// both rows must be all zeros.
		if(jugadores.getFirst().equalsIgnoreCase("-1")||jugadores.getFirst().equalsIgnoreCase("-2")){
			int[] setsJugador1= new int[7];
			setsJugador1[0]=Integer.parseInt(set1j1.getValue().toString());
			setsJugador1[1]=Integer.parseInt(set2j1.getValue().toString());
			setsJugador1[2]=Integer.parseInt(set3j1.getValue().toString());
			setsJugador1[3]=Integer.parseInt(set4j1.getValue().toString());
			setsJugador1[4]=Integer.parseInt(set5j1.getValue().toString());
			setsJugador1[5]=Integer.parseInt(set6j1.getValue().toString());
			setsJugador1[6]=Integer.parseInt(set7j1.getValue().toString());
			for(int i=0;i<setsJugador1.length;i++){
				if(setsJugador1[i]!=0){
					control=false;
				}
			}
		}
		if(jugadores.getLast().equalsIgnoreCase("-1")||jugadores.getLast().equalsIgnoreCase("-2")){
			int[] setsJugador2= new int[7];
			setsJugador2[0]=Integer.parseInt(set1j2.getValue().toString());
			setsJugador2[1]=Integer.parseInt(set2j2.getValue().toString());
			setsJugador2[2]=Integer.parseInt(set3j2.getValue().toString());
			setsJugador2[3]=Integer.parseInt(set4j2.getValue().toString());
			setsJugador2[4]=Integer.parseInt(set5j2.getValue().toString());
			setsJugador2[5]=Integer.parseInt(set6j2.getValue().toString());
			setsJugador2[6]=Integer.parseInt(set7j2.getValue().toString());
			for(int i=0;i<setsJugador2.length;i++){
				if(setsJugador2[i]!=0){
					control=false;
				}
			}
		}
		return control;
	}

	/**
	 * Calls sancionarWo for player 1 with the sanction flag set, then reloads both names so the
	 * labels show the players Controlador now reports for the match.
	 */
	private void jButton3_actionPerformed(ActionEvent e) {
		int jugador=1;
		boolean sancion=true;
		Controlador.getInstance().sancionarWo(id_partido,jugador,sancion);
		obtenerJugadores();
	}

	/**
	 * Same as jButton3_actionPerformed, for player 2.
	 */
	private void jButton4_actionPerformed(ActionEvent e) {
		int jugador=2;
		boolean sancion=true;
		Controlador.getInstance().sancionarWo(id_partido,jugador,sancion);
		obtenerJugadores();
	}
	
}
