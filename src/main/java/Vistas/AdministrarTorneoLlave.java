/*
 * A Swing panel that runs a tournament's knockout bracket. The user picks a phase, loads its
 * unplayed matches, and opens one in a PartidoLlave panel. Each phase entry is text in which the
 * phase number follows a "°". Phase "1" is gated: while Controlador reports that the third-place
 * match is unplayed, the refresh shows the hidden "Disputar 3°" button instead of loading matches,
 * and that button opens the third-place match in a Partido panel. After a refresh and after
 * opening a match, the phase list is reloaded from Controlador and the previous choice is selected
 * again.
 */
package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AdministrarTorneoLlave extends JPanel {
    private ImageIcon actualizar = new ImageIcon(this.getClass().getResource("/Imagenes/actualizar.png"));
    private ImageIcon partido = new ImageIcon(this.getClass().getResource("/Imagenes/partido.png"));
    private UITenis instancia = null;
    /**
     * Tournament whose bracket is shown. It is fixed at construction and used in every Controlador
     * query.
     */
    int idTorneo =0;
    private JComboBox llaveT = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JLabel nombreTorneo = new JLabel();
    private JLabel nombreGrupo = new JLabel();
    private JComboBox partidoT = new JComboBox();
    private JButton botonPartido = new JButton();
    private JButton botonTerminar = new JButton();
    private JLabel jLabel2 = new JLabel();
    /**
     * Third-place button. It stays hidden and disabled until a refresh on phase 1 finds the
     * third-place match unplayed.
     */
    private JButton terceroPartido = new JButton();
    /**
     * Labelled "Editar" further down. It opens the bracket editor.
     */
    private JButton jButton2 = new JButton();

    public AdministrarTorneoLlave(UITenis instancia,int idTorneo) {
        this.instancia=instancia;
        this.idTorneo=idTorneo;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(442, 212));
        llaveT.setBounds(new Rectangle(60, 45, 295, 20));
        jLabel1.setText("Fase");
        jLabel1.setBounds(new Rectangle(10, 45, 50, 20));
        jButton1.setBounds(new Rectangle(360, 45, 45, 20));
        jButton1.setIcon(actualizar);
        
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        nombreTorneo.setText("TORNEO X");
        nombreTorneo.setBounds(new Rectangle(10, 10, 390, 25));
        nombreTorneo.setHorizontalTextPosition(SwingConstants.CENTER);
        nombreTorneo.setHorizontalAlignment(SwingConstants.CENTER);
        nombreTorneo.setFont(new Font("Impact", Font.PLAIN, 18));
        nombreGrupo.setText("GRUPO X");
        nombreGrupo.setBounds(new Rectangle(10, 60, 390, 25));
        nombreGrupo.setHorizontalTextPosition(SwingConstants.CENTER);
        nombreGrupo.setHorizontalAlignment(SwingConstants.CENTER);
        nombreGrupo.setFont(new Font("Impact", Font.PLAIN, 15));
        partidoT.setBounds(new Rectangle(60, 85, 295, 20));
        botonPartido.setBounds(new Rectangle(360, 85, 45, 20));
        botonPartido.setIcon(partido);
        botonPartido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                botonPartido_actionPerformed(e);
            }
        });
        botonTerminar.setText("Menu");
        botonTerminar.setBounds(new Rectangle(190, 115, 125, 20));
        
        botonTerminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                botonTerminar_actionPerformed(e);
            }
        });
        jLabel2.setText("Partido");
        jLabel2.setBounds(new Rectangle(10, 85, 50, 20));
        terceroPartido.setText("Disputar 3°");
        terceroPartido.setBounds(new Rectangle(315, 115, 90, 20));
        
        this.add(jButton2, null);
        this.add(terceroPartido, null);
        this.add(jLabel2, null);
        this.add(botonTerminar, null);
        this.add(botonPartido, null);
        this.add(partidoT, null);
        this.add(nombreGrupo, null);
        this.add(nombreTorneo, null);
        this.add(jButton1, null);
        this.add(jLabel1, null);
        this.add(llaveT, null);
        nombreTorneo.setText("Torneo: "+Controlador.getInstance().obtenerNombreTorneo(idTorneo));
        nombreGrupo.setText("");
        // The phase list is loaded once here. The refresh and match handlers reload it later.
        this.llaveT.setModel(Controlador.getInstance().obtenerFasesLlave(idTorneo));
        terceroPartido.setEnabled(false);
        terceroPartido.setVisible(false);
        terceroPartido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                terceroPartido_actionPerformed(e);
            }
        });
        jButton2.setText("Editar");
        jButton2.setBounds(new Rectangle(100, 115, 85, 20));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editarPartidosLlave(e);
            }
        });
        // The match section starts disabled until a refresh has filled partidoT for a phase.
        this.habilitarSeccion2(false);
       
    }
    /**
     * The selected item is kept before the model is reloaded at the end, so the same phase can be
     * selected again. The text is split on "°", the first token is dropped, and the second is the
     * phase. For example, "a°4" gives fase "4". Text must be present on both sides of the "°",
     * because StringTokenizer skips empty tokens.
     */
    private void jButton1_actionPerformed(ActionEvent e) 
    {
        Object faseelegida = this.llaveT.getSelectedItem();
        StringTokenizer st = new StringTokenizer(this.llaveT.getSelectedItem().toString(),"°");
        st.nextToken();
        String fase = st.nextToken();
        // Phases are compared as text. Every phase other than "1" loads its matches directly.
        if(!fase.equals("1")){
       partidoT.setModel(Controlador.getInstance().obtenerPartidosLlave(idTorneo,Integer.parseInt(fase)));
        if(partidoT.getModel().getSize()!=0){
        this.habilitarSeccion2(true);
        nombreGrupo.setText("Llave "+llaveT.getSelectedItem().toString());
        }
            else 
            {
            JOptionPane.showMessageDialog(this, "Se han disputado todos los partidos de este grupo");
            }
        }
        else
            if(Controlador.getInstance().TerceroJugado(idTorneo)==false)
            {
                JOptionPane.showMessageDialog(this, "Debe disputarse el tercer lugar primero");
                terceroPartido.setEnabled(true);
                terceroPartido.setVisible(true);
            }
            else
                {
                // Same loading as for the other phases, reached only once the third-place match
                // has been played.
                partidoT.setModel(Controlador.getInstance().obtenerPartidosLlave(idTorneo,Integer.parseInt(fase)));
                if(partidoT.getModel().getSize()!=0){
                this.habilitarSeccion2(true);
                nombreGrupo.setText("Llave "+llaveT.getSelectedItem().toString());}
                else 
                {
                JOptionPane.showMessageDialog(this, "Se han disputado todos los partidos de este grupo");
                }
                }
        // Reloads the phases and tries to select the earlier item again. JComboBox selects it only
        // if the new list holds an equal item; otherwise the new model's own starting selection
        // stays.
        llaveT.setModel(Controlador.getInstance().obtenerFasesLlave(idTorneo));
        llaveT.setSelectedItem(faseelegida);
    }
    private void habilitarSeccion2(boolean activar) 
    {
    partidoT.setEnabled(activar);
    botonPartido.setEnabled(activar);
    }

    /**
     * The phase is read from llaveT as it is now, not from the phase that filled partidoT. If the
     * user changes the phase combo after a refresh, the match id is looked up under the new phase.
     * Match entries are split on "-" into two player names, as in the group panel.
     */
    private void botonPartido_actionPerformed(ActionEvent e) 
    {
   
    StringTokenizer stk = new StringTokenizer(this.partidoT.getSelectedItem().toString(),"-");
    String jugador1 = stk.nextToken();
    String jugador2 = stk.nextToken();
    int rutjugador1 =Controlador.getInstance().obtenerRutJugador(jugador1);
    int rutjugador2 =Controlador.getInstance().obtenerRutJugador(jugador2);
    StringTokenizer st = new StringTokenizer(this.llaveT.getSelectedItem().toString(),"°");
    st.nextToken();
    int fase = Integer.parseInt(st.nextToken());
    int id_partido = Controlador.getInstance().obtenerIdPartidoLlave(idTorneo,fase,rutjugador1, rutjugador2);
    // The panel is registered as the source before it is replaced by the PartidoLlave view of the
    // chosen match.
    instancia.setFuente(this);
    instancia.setPanel(new PartidoLlave(instancia,id_partido));
        // The phase list is reloaded after the panel switch, and the selected phase is kept when
        // it is still listed.
        Object aux=llaveT.getSelectedItem();
        llaveT.setModel(Controlador.getInstance().obtenerFasesLlave(idTorneo));
        llaveT.setSelectedItem(aux);
    }

    private void botonTerminar_actionPerformed(ActionEvent e) 
    {
    
        instancia.setPanel(new Menu(instancia));
    
    }

    private void jButton3_actionPerformed(ActionEvent e) 
    {
            if(Controlador.getInstance().verificarGrupos(idTorneo)==true){
            instancia.setPanel(new Llave(instancia,0));}
            else 
            {
            JOptionPane.showMessageDialog(this, "Aún faltan partidos por disputar");
            }
    }

    /**
     * The third-place match id comes from the tournament alone. It opens in the Partido panel, the
     * same one used for group matches, and the match section is disabled first.
     */
    private void terceroPartido_actionPerformed(ActionEvent e) 
    {
        int id_partido = Controlador.getInstance().obtenerIdTercero(idTorneo);
        habilitarSeccion2(false);
        instancia.setPanel(new Partido(instancia,id_partido));

    }

    /**
     * Opens the bracket editor for the same tournament, replacing this panel.
     */
    private void editarPartidosLlave(ActionEvent e) {
        instancia.setPanel(new EditarLlave(instancia,idTorneo));
    }

}
