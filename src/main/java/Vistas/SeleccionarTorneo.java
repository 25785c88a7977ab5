package Vistas;

import Logica.Controlador;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SeleccionarTorneo extends JPanel 
{
	//icono para los botones de actualizar
	private ImageIcon actualizar = new ImageIcon(getClass().getResource("/Imagenes/actualizar.png"));
	
	//instancia de la clase UITenis para permitir la navegacion por diferentes paneles
	private UITenis instancia = null;
	
	//Componentes
	private JComboBox ligasT = new JComboBox();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private JComboBox categoriasT = new JComboBox();
	private JComboBox torneosT = new JComboBox();
	private JLabel jLabel3 = new JLabel();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private JButton jButton3 = new JButton();
	private JButton jButton4 = new JButton();

	//constructor parametrico
   public SeleccionarTorneo(UITenis instancia) {
    	//se inicializa con la instancia de la clase UITenis
    	this.instancia = instancia;
    	//inicializa los componentes de la vista
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }        
    	
    }

   //metodos de inicializacion de la vista
  	private void jbInit() throws Exception 
  	{
  		this.setLayout(null);
  		// This size becomes the window size when UITenis.setPanel shows the panel.
  		this.setSize(new Dimension(436, 173));
		ligasT.setBounds(new Rectangle(110, 15, 270, 20));
		jLabel1.setText("Liga");
		jLabel1.setBounds(new Rectangle(10, 15, 100, 20));
		jLabel2.setText("Categoria");
		jLabel2.setBounds(new Rectangle(10, 35, 100, 20));
		categoriasT.setBounds(new Rectangle(110, 35, 270, 20));
		torneosT.setBounds(new Rectangle(110, 55, 295, 20));
		jLabel3.setText("Torneo");
		jLabel3.setBounds(new Rectangle(10, 55, 100, 20));
		jButton1.setText("Cancelar");
		jButton1.setBounds(new Rectangle(320, 85, 85, 20));
	    jButton1.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton1_actionPerformed(e);
	        }
	    });
		jButton2.setText("Administrar");
		jButton2.setBounds(new Rectangle(230, 85, 90, 20));
	    jButton2.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton2_actionPerformed(e);
	        }
      });
		jButton3.setBounds(new Rectangle(380, 15, 25, 20));
		jButton3.setIcon(actualizar);
	    jButton3.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton3_actionPerformed(e);
	        }
	    });
		jButton4.setBounds(new Rectangle(380, 35, 25, 20));
		jButton4.setIcon(actualizar);
	    jButton4.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          jButton4_actionPerformed(e);
	        }
      });
		this.add(jButton4, null);
		this.add(jButton3, null);
		this.add(jButton2, null);
		this.add(jButton1, null);
		this.add(jLabel3, null);
		this.add(torneosT, null);
		this.add(categoriasT, null);
		this.add(jLabel2, null);
		this.add(jLabel1, null);
		this.add(ligasT, null);
		
		// asigna las ligas al combo box
		ligasT.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerLigas()));
		// The combos unlock in order: league, then categories via jButton3, then tournaments via
		// jButton4.
		categoriasT.setEnabled(false);
		torneosT.setEnabled(false);
		
		
  	}//fin metodo jbInit

  	//eventos
  	
  	//boton para traer las categorias de una liga
  	private void jButton3_actionPerformed(ActionEvent e) 
  	{
  		this.categoriasT.setEnabled(true);
  		this.torneosT.setEnabled(false);
  		// A single "" entry clears the tournaments of the previous league. The empty string is
  		// also the "nothing selected" marker tested when loading tournaments.
  		this.torneosT.setModel(new DefaultComboBoxModel(new Object[] {""}));
  		categoriasT.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerCategoriasLiga(this.ligasT.getSelectedItem().toString())));
  	}
  	
  	//traer torneos de una categoria
  	private void jButton4_actionPerformed(ActionEvent e) 
  	{
  		//si no hay nada seleccionado en el combo categorias, no hace nada
  		if (this.categoriasT.getSelectedItem() != null && !this.categoriasT.getSelectedItem().toString().equalsIgnoreCase(""))
  		{
  			torneosT.setEnabled(true);
  			// Tournaments are filtered by both names, category first and league second.
  			torneosT.setModel(new DefaultComboBoxModel(Controlador.getInstance().obtenerTorneosCategoria(categoriasT.getSelectedItem().toString(), this.ligasT.getSelectedItem().toString())));
  		}
  	}
  	
  	//Este boton define el panel que se abre para administrar un torneo en particular, depende del tipo de torneo formato grupal o de llaves.
  	private void jButton2_actionPerformed(ActionEvent e) 
  	{
  		// No tournament, or the "" marker, opens nothing.
  		Object torneo = this.torneosT.getSelectedItem();
  		if ( torneo != null && !torneo.toString().equalsIgnoreCase("") )
  		{
  			// League and category ids are resolved from the displayed names on every click, so the
  			// text of each combo must match the names the controller knows.
  			int id_liga = Controlador.getInstance().obtenerIdLiga(this.ligasT.getSelectedItem().toString());
  			int id_categoria = Controlador.getInstance().obtenerIdCategoria(this.categoriasT.getSelectedItem().toString());
  			int id_torneo = Controlador.administrarTorneo(torneo.toString(),id_liga,id_categoria);
  			// A positive bracket id selects the bracket panel. Zero or a negative value falls
  			// through to the groups panel.
  			int id_llave = Controlador.obtenerIdLlave(id_torneo); 
  			
  			if ( id_llave > 0 )//Significa que es de llaves
  			{
  				//cargar panel administrar llaves
  				this.instancia.setPanel( new AdministrarTorneoLlave(this.instancia, id_torneo));
  			}
  			else//Es de grupos
  			{
  				this.instancia.setPanel( new AdministrarTorneoGrupos(this.instancia, id_torneo));
  			}
  			
  		}
  		
  	}
  	
	//regresa al menu de opciones
	private void jButton1_actionPerformed(ActionEvent e) 
	{
		// Cancel builds a fresh Menu and drops the current selections.
		this.instancia.setPanel(new Menu(this.instancia));
	}
	
  	
  	
}
