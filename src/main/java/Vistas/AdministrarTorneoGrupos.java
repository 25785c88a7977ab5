/*
 * A Swing panel that runs a tournament's group stage. The user picks a group, loads its unplayed
 * matches, and opens one to play; from here the user can also edit the groups, return to the menu,
 * or close the group stage and move on to the bracket. The constructor fills the title and the
 * group list from the Controlador singleton and starts with the match section disabled. The
 * refresh button copies the chosen group into grupoCargado and fills partidoT, and only that step
 * enables the match section. Opening a match registers this panel with UITenis through setFuente
 * and then swaps in a Partido panel.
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

public class AdministrarTorneoGrupos extends JPanel {
    private ImageIcon actualizar = new ImageIcon(this.getClass().getResource("/Imagenes/actualizar.png"));
    private ImageIcon partido = new ImageIcon(this.getClass().getResource("/Imagenes/partido.png"));
    private UITenis instancia = null;
    /**
     * Tournament shown by this panel. It is set once in the constructor and passed to every
     * Controlador call.
     */
    int idTorneo =0;
    // Grupo cuyos partidos muestra partidoT
    int grupoCargado =0;
    private JComboBox grupoT = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JLabel nombreTorneo = new JLabel();
    private JLabel nombreGrupo = new JLabel();
    private JComboBox partidoT = new JComboBox();
    private JButton botonPartido = new JButton();
    private JButton botonTerminar = new JButton();
    private JButton jButton2 = new JButton();
    private JLabel jLabel2 = new JLabel();
    private JButton editarButton = new JButton();

    /**
     * Both fields are stored before jbInit runs, because jbInit already queries Controlador with
     * idTorneo. An exception in jbInit is only printed, so the panel may be left half built.
     */
    public AdministrarTorneoGrupos(UITenis instancia,int idTorneo) {
        this.instancia=instancia;
        this.idTorneo=idTorneo;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute positioning, since the layout is null and every component gets fixed bounds.
     * The data loading at the end needs idTorneo to be set already.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(442, 212));
        grupoT.setBounds(new Rectangle(60, 45, 295, 20));
        jLabel1.setText("Grupo");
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
        jButton2.setText("Terminar Grupos");
        jButton2.setBounds(new Rectangle(60, 115, 125, 20));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jLabel2.setText("Partido");
        jLabel2.setBounds(new Rectangle(10, 85, 50, 20));
        editarButton.setText("Editar");
        editarButton.setBounds(new Rectangle(320, 115, 85, 20));
        editarButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editarButton(e);
            }
        });
        this.add(editarButton, null);
        this.add(jLabel2, null);
        this.add(jButton2, null);
        this.add(botonTerminar, null);
        this.add(botonPartido, null);
        this.add(partidoT, null);
        this.add(nombreGrupo, null);
        this.add(nombreTorneo, null);
        this.add(jButton1, null);
        this.add(jLabel1, null);
        this.add(grupoT, null);
        nombreTorneo.setText("Torneo: "+Controlador.getInstance().obtenerNombreTorneo(idTorneo));
        nombreGrupo.setText("");
        grupoT.setModel(Controlador.getInstance().obtenerGruposTorneo(idTorneo));
        // The section starts disabled so that no match can be opened before a refresh has set
        // grupoCargado and loaded partidoT.
        this.habilitarSeccion2(false);
       
    }
    /**
     * Each group entry must be integer text, such as "2", because it is parsed into grupoCargado.
     * That value is used both to fetch the list here and later to find the match id.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
       grupoCargado = Integer.parseInt(grupoT.getSelectedItem().toString());
       partidoT.setModel(Controlador.getInstance().obtenerPartidosGrupo(idTorneo, grupoCargado));
        // An empty list means every match of the group has been played. The match section is
        // switched off and a message is shown.
        if(partidoT.getModel().getSize()!=0){
        this.habilitarSeccion2(true);
        nombreGrupo.setText("Grupo "+grupoT.getSelectedItem().toString());
        }
            else 
            {
            this.habilitarSeccion2(false);
            JOptionPane.showMessageDialog(this, "Se han disputado todos los partidos de este grupo");
            }
    }
    /**
     * Switches only the match combo and its button. The group selector and the bottom buttons stay
     * usable all the time.
     */
    private void habilitarSeccion2(boolean activar) 
    {
    partidoT.setEnabled(activar);
    botonPartido.setEnabled(activar);
    }

    /**
     * A match entry reads "name-name" and is split on "-". For example, "Perez-Soto" gives "Perez"
     * and "Soto", and each name is then looked up for its rut. A name that itself contains "-"
     * would be split in the wrong place.
     */
    private void botonPartido_actionPerformed(ActionEvent e) 
    {
    StringTokenizer stk = new StringTokenizer(this.partidoT.getSelectedItem().toString(),"-");
    String jugador1 = stk.nextToken();
    String jugador2 = stk.nextToken();
    int rutjugador1 =Controlador.getInstance().obtenerRutJugador(jugador1);
    int rutjugador2 =Controlador.getInstance().obtenerRutJugador(jugador2);
    // The match id comes from the group id plus both players' ruts: the group the list was loaded
    // from, even if grupoT has changed since.
    int id_grupo = Controlador.getInstance().obtenerIdGrupo(idTorneo, grupoCargado);
    int id_partido = Controlador.getInstance().obtenerIdPartidoGrupo(id_grupo, rutjugador1, rutjugador2);
    // Once the section is disabled, only the refresh button turns it back on. The list that still
    // holds the match being opened therefore can't be used again until it is reloaded.
    this.habilitarSeccion2(false);
    instancia.setFuente(this);
    instancia.setPanel(new Partido(instancia,id_partido));
    }

    private void botonTerminar_actionPerformed(ActionEvent e) 
    {
    
        instancia.setPanel(new Menu(instancia));
    
    }

    /**
     * Controlador.asignarPrimeros decides the outcome. When it returns true the Llave panel opens
     * for this tournament; when it returns false the user is told that matches are still pending,
     * and the panel stays.
     */
    private void jButton2_actionPerformed(ActionEvent e) 
    {
            if(Controlador.getInstance().asignarPrimeros(idTorneo)==true){
            instancia.setPanel(new Llave(instancia,idTorneo));}
            else 
            {
            JOptionPane.showMessageDialog(this, "Aún faltan partidos por disputar");
            }
    }

    /**
     * Opens the group editor for the same tournament, replacing this panel.
     */
    private void editarButton(ActionEvent e) {
        instancia.setPanel(new EditarGrupo(instancia, idTorneo));
    }

}
