/*
 * Backs a ZK window that edits one connection control (an origin and destination stop pair)
 * together with its connections, per-group settings, discounts and exceptions. doAfterCompose
 * loads the control, its ConexionConf records keyed by group number, and its Conexion rows. The
 * user then builds each group one segment at a time, from the control origin to its destination,
 * and the Save button stays hidden while a group is open. Connection edits, removals and discount
 * changes stay in memory until onClick$btnSalvar writes them, storing the control before its
 * connections, discounts and settings. Route exceptions are stored as soon as they are added, and
 * both kinds of exception, like the control itself, are deleted at once.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionDescuentoService;
import com.lanbemex.ventaboletos.service.ConexionExcepcionRutaService;
import com.lanbemex.ventaboletos.service.ConexionExcepcionService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionExcepcion;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionExcepcionRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEditarConexion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each window its own instance, so the in-memory edit state below belongs to
 * one window only.
 */
@Controller("editarConexionController")
@Scope("prototype")
public class EditarConexionController extends MyGenericForwardComposer
{
    private static final long         serialVersionUID = 1L;

    private static Logger             log              = Logger.getLogger(EditarConexionController.class);

    @Autowired
    private ConexionExcepcionService  conexionExcepcionService;
    @Autowired
    private ConexionExcepcionRutaService  conexionExcepcionRutaService;
    @Autowired
    private ConexionService           conexionService;
    @Autowired
    private ConexionCtrlService       conexionCtrlService;
    @Autowired
    private ConexionConfService       conexionConfService;
    @Autowired
    private ParadaService             paradaService;
    @Autowired
    private RutaService               rutaService;
    @Autowired
    private CorridaService            corridaService;
    @Autowired
    ConexionDescuentoService          conexionDescuentoService;
    @Autowired
    TramoService					  tramoService;

    private Button                    btnSalvar;
    private Button                    btnApagar;
    private Intbox					  txtTiempoMin;
    private Intbox					  txtTiempoMax;
    private MyListbox                 conexionesEditarList;
    private MyListbox                 conexionesList;
    private MyListbox				  conexionExcepcionList;
    private MyListbox				  conexionExcepcionRutaList;
    private MyComboboxParada		  cmbOrigemCntrl;
    private MyComboboxParada		  cmbDestinoCntrl;
    private MyComboboxParada		  cmbOrigemConexao;
    private MyComboboxParada		  cmbDestinoConexao;
    private MyComboboxEstandar		  cmbRuta;
    
    /**
     * Control being edited; null while creating, which makes several checks below treat the window
     * as new until Save stores one.
     */
    private ConexionCtrl              conexionCtrl;
    private Parada				  	  origemCntrl;
    private Parada				  	  destinoCntrl;
    /**
     * Number given to the next group; starts at 1, is set past the highest loaded group by
     * getConexiones, and is advanced by finalizarInsercao.
     */
    private Integer                   grupo;
    /**
     * Group currently being built, or null when no insertion is open; set and cleared only by
     * modoInsercao.
     */
    private Integer                   grupoInsercao;
    /**
     * 1-based position of the next segment within the group being built; back to 1 when a group
     * ends or insertion is closed.
     */
    private Short                     secuencia;
    /**
     * Exception last clicked in conexionExcepcionList; used by modify and remove, and null until a
     * row is clicked.
     */
    private ConexionExcepcion		  conexionExcepcion;
    private List<Ruta>				  lsRutas;
    /**
     * Stored connections taken out of the list, kept with activo false so salvarConexiones writes
     * them back as inactive.
     */
    private List<Conexion>			  conexoesRemovidas;
    /**
     * One Intbox per row of conexionesEditarList, in the same order; index i always refers to row
     * i, so every row added or removed must be matched here.
     */
    private List<Intbox>              lsIntBox;
    /**
     * ConexionConf per group number; the same map object is handed to the row renderer and to the
     * settings window.
     */
    private HashMap<Integer, ConexionConf> conexionesConfHash;
    /**
     * Pending discount changes, handed to the settings window and saved by salvarConexiones.
     */
    private List<ConexionDescuento> conexoesDescontoRemovidas;
    private List<ConexionDescuento> conexoesDescontoAdicionadas;

    public ConexionCtrl getConexionCtrl()
    {
        return conexionCtrl;
    }

    public void setConexionCtrl(ConexionCtrl conexionCtrl)
    {
        this.conexionCtrl = conexionCtrl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doAfterCompose(Component comp) throws Exception
    {
	super.doAfterCompose(comp);

	// inicia campos
	grupo = 1;
	secuencia = 1;
	this.conexoesRemovidas = new ArrayList<Conexion>();
	this.conexoesDescontoRemovidas = new ArrayList<ConexionDescuento>();
	this.conexoesDescontoAdicionadas = new ArrayList<ConexionDescuento>();
	conexionesConfHash = new HashMap<Integer, ConexionConf>();
	lsRutas = rutaService.obtenerTodos();
	
	// recupera conexiones anteriores
	conexionesList = (MyListbox) Executions.getCurrent().getArg().get("conexionesList");
	Long conexionCtrlId = (Long) Executions.getCurrent().getArg().get("conexionCtrlId");
	if (conexionCtrlId != null)
	{
		conexionCtrl = conexionCtrlService.obtenerID(conexionCtrlId);
		// Loads the group settings before iniciaListBoxes hands this map to the renderer;
		// replacing the map afterwards would leave the renderer holding the old one.
		buscaConfiguraciones();
		origemCntrl = paradaService.obtenerID(conexionCtrl.getOrigenId());
		cmbOrigemCntrl.setInitialValue(origemCntrl);
		// A stored control's stops cannot change; the first segment starts at the control origin
		// and the segment destination is enabled at once.
		cmbOrigemCntrl.setDisabled(Boolean.TRUE);
		cmbOrigemConexao.setInitialValue(origemCntrl);
		cmbDestinoConexao.setDisabled(false);
		destinoCntrl = paradaService.obtenerID(conexionCtrl.getDestinoId());
		cmbDestinoCntrl.setDisabled(Boolean.TRUE);
		cmbDestinoCntrl.setInitialValue(destinoCntrl);
	}
	else
	{
		conexionCtrl = null;
		// Nothing is stored yet, so there is nothing to delete.
		btnApagar.setVisible(Boolean.FALSE);
	}
	// Also moves grupo past the last loaded group.
	List<Conexion> lsConexiones = getConexiones(conexionCtrlId);
	// Must run before iniciaListBoxes: iniciaIntBoxes creates a new list object, and the renderer
	// built there keeps a reference to whichever list exists at that moment.
	iniciaIntBoxes(lsConexiones);
	iniciaListBoxes();
	conexionesEditarList.setData(lsConexiones);
	conexionExcepcionRutaList.setData(conexionExcepcionRutaService.obtenerConexionExcepcionsActivo(conexionCtrlId));
	conexionExcepcionList.setData(conexionExcepcionService.obtenerConexionExcepcionsActivo(conexionCtrlId));
    }

    public void onBlur$cmbOrigemCntrl(Event event) throws InterruptedException
    {
    	// Remembers the control origin and makes it the origin of the first segment before
    	// checking for a duplicate control.
    	origemCntrl = cmbOrigemCntrl.getSelectedObject();
    	cmbOrigemConexao.setInitialValue(origemCntrl);
    	verificarConexionContr(cmbOrigemCntrl);
    }
    
    public void onBlur$cmbDestinoCntrl(Event event) throws InterruptedException
    {
    	destinoCntrl = cmbDestinoCntrl.getSelectedObject();
    	// Once the pair is accepted, both control stops are locked and segment entry is enabled.
    	if(verificarConexionContr(cmbDestinoCntrl))
    	{
    		cmbOrigemCntrl.setDisabled(true);
    		cmbDestinoCntrl.setDisabled(true);
    		cmbDestinoConexao.setDisabled(false);
    	}
    }
    
    /**
     * Refuses a new control whose stop pair already has connections: shows a message, clears the
     * combo that lost focus and returns false. Returns true without a lookup when either stop is
     * unset or a stored control is being edited.
     */
    private Boolean verificarConexionContr(MyComboboxParada combo) throws InterruptedException
    {
    	if (origemCntrl != null && destinoCntrl != null && conexionCtrl == null && !conexionService.buscarConexiones(false, origemCntrl.getParadaId(), destinoCntrl.getParadaId()).isEmpty())
    	{
    		mostraMensagem(Labels.getLabel("editarConexionConfController.MSG.conexionCtrlExistente"));
    		combo.setSelectedIndex(-1);
    		return false;
    	}
    	else
    		return true;
    }
    
    private void buscaConfiguraciones()
    {
    	this.conexionesConfHash = new HashMap<Integer, ConexionConf>();
        // Keyed by group; a later record with the same group replaces an earlier one.
        for (ConexionConf conexionConf : conexionConfService.buscarPorConexionCtrl(conexionCtrl))
        {
        	conexionesConfHash.put(conexionConf.getGrupo(), conexionConf);
        }
    }
    
    /**
     * Returns an empty list for a null id. Otherwise treats the last row's group as the highest:
     * if the last row has group 3, grupo becomes 4, so this depends on the rows arriving ordered
     * by group.
     */
    private List<Conexion> getConexiones(Long conexionCtrlId)
    {
    	List<Conexion>				lsConexiones = new ArrayList<Conexion>();
        if (conexionCtrlId != null)
        {
            lsConexiones = conexionService.buscarPorConexionCtrl(conexionCtrlId);
            if (!lsConexiones.isEmpty())
            {
                Conexion conexion = lsConexiones.get(lsConexiones.size() - 1);
                grupo = conexion.getNumgrupo() + 1;
            }
        }
        return lsConexiones;
    }
    
    private void iniciaIntBoxes(List<Conexion> conexiones)
    {
		lsIntBox = new ArrayList<Intbox>();
		for(int i = 0; i < conexiones.size(); i++)
			addIntBox();
    }
    
    /**
     * Creates the Intbox for one row and appends it; the caller must add the matching row at the
     * end of the list so positions stay aligned.
     */
    private void addIntBox()
    {
    	final Intbox intbox = new Intbox();
    	intbox.setStyle("border:0;");
    	intbox.addEventListener("onClick", new EventListener()
		{
			
			@Override
			public void onEvent(Event event) throws Exception
			{
				// The box's position in lsIntBox equals its row index, so clicking the box selects
				// its row.
				Integer position = lsIntBox.indexOf(intbox);
				conexionesEditarList.setSelectedIndex(position);
			}
		});
    	intbox.addEventListener("onBlur", new EventListener()
		{
			
			@Override
			public void onEvent(Event event) throws Exception
			{
				Integer position = lsIntBox.indexOf(intbox);
				// Empty text counts as 0, which validarServico turns into null, clearing the row's
				// service.
				Long corridaId = new Long((intbox.getText().isEmpty() ? "0" : intbox.getText()));
				((Conexion) (conexionesEditarList.getModel().getElementAt(position))).setCorridaId(validarServico(corridaId));
			}
		});
		lsIntBox.add(intbox);
    }
    
    private void iniciaListBoxes()
    {
		conexionesEditarList.setItemRenderer(new RenderEditarConexion(lsIntBox, conexionesConfHash));
		conexionExcepcionList.setItemRenderer(new RenderConexionExcepcion());
		conexionExcepcionRutaList.setItemRenderer(new RenderConexionExcepcionRuta());
		// Double-clicking a row opens the same settings window as the modify button.
		conexionesEditarList.addEventListener("onDoubleClick", new EventListener()
		{
			
			@Override
			public void onEvent(Event event) throws Exception
			{
				verConfiguracaoConexao();
			}
		});
		conexionExcepcionList.addEventListener("onClick", new EventListener()
		{
			
			@Override
			public void onEvent(Event event) throws Exception
			{
				conexionExcepcion = (ConexionExcepcion) conexionExcepcionList.getSelected();
			}
		});
    }

    public void onClick$btnAddConexao(Event ev) throws InterruptedException
    {	
    	// Opening insertion hides Save, records grupo as the group being built and makes the times
    	// and destination required before they are read below.
    	modoInsercao(true);
    	Parada 							origem = cmbOrigemConexao.getSelectedObject();
    	Parada 							destino = cmbDestinoConexao.getSelectedObject();
    	Integer 						tempoMin = txtTiempoMin.getValue();
    	Integer 						tempoMax = txtTiempoMax.getValue();

    	// Each segment takes the current group and sequence; the second segment of group 4, for
    	// example, gets numgrupo 4 and numsecuencia 2.
    	Conexion 						conexion = new Conexion();
    	conexion.setOrigenId(origem.getParadaId());
    	conexion.setDestinoId(destino.getParadaId());
    	conexion.setActivo(true);
    	conexion.setNumgrupo(grupo);
    	conexion.setNumsecuencia(secuencia);
    	adicionarTrecho(destino, conexion, tempoMax, tempoMin);
    }
    
    private void adicionarTrecho(Parada destino, Conexion conexion, Integer tempoMax, Integer tempoMin) throws InterruptedException
    {
    	cmbDestinoConexao.setConstraint("no empty");
    	// On a failed check nothing is added and the insertion stays open for another try.
    	if(insercaoValida())
    	{
        	criaConfiguracaoConexao(tempoMax, tempoMin);
    		addIntBox();
        	conexionesEditarList.addItemNovo(conexion);
    		// The next segment starts where this one ended, and the destination combo suggests the
    		// control destination.
    		cmbOrigemConexao.setInitialValue(destino);
    		cmbDestinoConexao.setInitialValue(destinoCntrl);
    		cmbDestinoConexao.setFocus(true);
        	// Reaching the control destination closes the group; otherwise the next segment number
        	// follows.
        	if(destino.equals(destinoCntrl))
        		finalizarInsercao();
        	else
        		secuencia++;
    	}
    	// secuencia is below 2 only after the group was just closed or its first segment failed,
    	// so the destination requirement is lifted then.
    	if(secuencia < 2)
    		cmbDestinoConexao.setConstraint("");
    }
    
    /**
     * Checks, in this order: a group needs at least two segments, so its first may not end at the
     * control destination; the stop pair must be a known stretch; and from the fourth segment on
     * the destination must be the control destination, which caps a group at four segments. With
     * secuencia 4, a segment ending elsewhere is refused and the message names the destination.
     */
    private Boolean insercaoValida() throws InterruptedException
    {
    	Parada origem = cmbOrigemConexao.getSelectedObject();
    	Parada destino = cmbDestinoConexao.getSelectedObject();
    	if(secuencia == 1 && destino.equals(destinoCntrl))
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.minimoTrechos"));
    		return false;
    	}
    	else if(!tramoService.existe(origem, destino))
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.trechoInexistente"));
    		return false;
    	}
    	else if(secuencia > 3 && !destino.equals(destinoCntrl))
    	{
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.trechoFinal") + " " + destinoCntrl.getDescparada());
			return false;
    	}
    	else
    		return true;
    }
    
    /**
     * Returns the id only when it is non-zero and names an existing service; an unknown id shows a
     * message and, like null or 0, yields null.
     */
    protected Long validarServico(Long corridaId) throws InterruptedException
    {
    	if(corridaId != null && corridaId != 0)
    	{
	        if(corridaService.existeCorrida(corridaId))
	        	return corridaId;
	        else
	        {
	        	mostraMensagem(Labels.getLabel("editarConexionController.MSG.servicoInvalido"));
	        }
    	}
        return null;
    }
    
    private void criaConfiguracaoConexao(Integer tempoMax, Integer tempoMin)
    {
    	// Only a group's first segment creates its settings from the entered times; the time
    	// fields are then locked so later segments cannot change them until modoInsercao(false)
    	// unlocks them.
    	if (secuencia == 1)
        {
        	ConexionConf conexionConf = new ConexionConf();
        	conexionConf.setGrupo(grupo);
        	conexionConf.setTiempoMax(tempoMax);
        	conexionConf.setTiempoMin(tempoMin);
        	conexionConf.setIndisponible(false);
        	conexionConf.setActivo(true);
        	conexionesConfHash.put(grupo, conexionConf);
        	txtTiempoMax.setDisabled(true);
        	txtTiempoMin.setDisabled(true);
        }
    }
    
    /**
     * Closes the group being built: the next group number is taken and the segment inputs are
     * reset.
     */
    public void finalizarInsercao()
    {
    	secuencia = 1;
    	grupo++;
    	cmbOrigemConexao.setInitialValue(origemCntrl);
		cmbDestinoConexao.setSelectedIndex(-1);
    	modoInsercao(false);
    }

    public void onClick$btnModificarConexao(Event ev) throws InterruptedException
    {
    	verConfiguracaoConexao();
    }

    public void onClick$btnSalvar(Event ev) throws Exception
    {
    	Parada origem = cmbOrigemCntrl.getSelectedObject();
    	Parada destino = cmbDestinoCntrl.getSelectedObject();
    	
    	// Checks run before anything is stored: first the per-group service rule, then that at
    	// least one row exists.
    	if(!verificarConexoesFixas())
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInvalida"));
    		return;
    	}
    	else if(conexionesEditarList.getSize() == 0)
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInexistente"));
    		return;
    	}
    	else if(conexionCtrl == null)
    	{
        	// salvarConexiones reads the control's id, so a new control is stored first, with the
        	// stops chosen in the control combos.
        	conexionCtrl = new ConexionCtrl();
        	conexionCtrl.setOrigenId(origem.getParadaId());
        	conexionCtrl.setDestinoId(destino.getParadaId());
        	conexionCtrlService.suscribir(conexionCtrl);
    	}
    	else
    	{
    		// A stored control is updated before its connections are saved.
    		conexionCtrlService.actualizacion(conexionCtrl);
    	}
    	salvarConexiones();
    	mostraMensagem(Labels.getLabel("editarConexionController.MSG.suscribirOK"));
    	closeWindow();
    }
    
    private Boolean verificarConexoesFixas() throws InterruptedException
    {
    	Conexion conexionAnterior = null;
    	Boolean valida = true;
    	Boolean fixa = null;
    	// Within one group either every segment has a service or none does; the first segment of
    	// each group decides which. An invalid group ends the check at the next group change.
    	for(Conexion conexion : (List<Conexion>) conexionesEditarList.getListData())
    	{
    		if(conexionAnterior != null && conexionAnterior.getNumgrupo() != conexion.getNumgrupo())
    		{
    			if(!valida)
    				return false;
    			fixa = null;
    		}

    		// Example: group 1 with services 5 and 8 passes; group 2 with service 7 then none sets
    		// fixa true and valida false, so the method returns false when group 3 begins or at
    		// the end.
    		if(fixa == null)
    			fixa = conexion.getCorridaId()!=null;
    		if(fixa)
    			valida = valida && conexion.getCorridaId()!=null;
    		else
    			valida = valida && conexion.getCorridaId()==null;
    		conexionAnterior = conexion;
    	}
		return valida;
    }

    /**
     * Pending added and removed discounts are gathered first; discounts of each row are added
     * below.
     */
    private void salvarConexiones()
    {
    	List<ConexionDescuento> conexionesDescuentos = new ArrayList<ConexionDescuento>();
    	conexionesDescuentos.addAll(conexoesDescontoRemovidas);
    	conexionesDescuentos.addAll(conexoesDescontoAdicionadas);
    	List<Conexion> conexoesSalvar = new ArrayList<Conexion>();
    	conexoesSalvar.addAll(conexionesEditarList.getListData());
    	// Removed stored rows, already inactive, are saved alongside the current rows.
    	conexoesSalvar.addAll(conexoesRemovidas);
    	
    	for (Conexion conexion : conexoesSalvar)
		{
    		// Every row, removed ones included, is stamped with the control id, the current time
    		// and the logged user.
    		conexion.setConexionctrlId(conexionCtrl.getConexionctrlId());
    		conexion.setFecmodif(Calendar.getInstance().getTime());
    		conexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    		// Rows removed by removerConexoes had their own list cleared, so their discounts
    		// arrive only through the removed list.
    		conexionesDescuentos.addAll(conexion.getConexionesDescuentos());
		}
    	
    	for (ConexionDescuento conexionDescuento : conexionesDescuentos)
		{
    		conexionDescuento.setFecModif(Calendar.getInstance().getTime());
		}
    	
    	// Connections are stored before their discounts, and group settings last.
    	conexionService.suscribirTodos(conexoesSalvar);
    	conexionDescuentoService.suscribirTodos(conexionesDescuentos);
    	salvarConexionesConf();
    }
    
    private void salvarConexionesConf()
    {
        // Every setting in the map is saved, including those marked inactive by a removal;
        // settings of removed unsaved groups have already left the map.
        for (ConexionConf conexionConf : conexionesConfHash.values())
        {
    		conexionConf.setConexionCtrl(conexionCtrl);
    		conexionConf.setFecmodif(Calendar.getInstance().getTime());
    		conexionConf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        }
        conexionConfService.suscribirTodos(conexionesConfHash.values());
    }

    public void onClick$btnRemoverConexao(Event ev) throws Exception
    {
    	Conexion conexao = (Conexion) conexionesEditarList.getSelected();
    	if (conexao == null)
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
    	}
    	else if(grupoInsercao == null || grupoInsercao.equals(conexao.getNumgrupo()))
    	{
	    	int resp = Messagebox.show(Labels.getLabel("editarConexionController.MSG.borrarConexionPergunta"), Labels.getLabel("editarConexionController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
	    	if (resp == Messagebox.YES)
	    	{
	    		removerConexoes(conexao.getNumgrupo());
	    		if(conexionesConfHash.get(conexao.getNumgrupo()) != null)
	    		{
	    			conexionesConfHash.get(conexao.getNumgrupo()).setActivo(false);
	    		}
	    		// Also closes any open insertion; when the removed group was the one being built,
	    		// grupo was never advanced, so the next group reuses its number.
	    		modoInsercao(false);
	    	}
    	}
    	else
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.emInsercao") + " " + grupo);
    	}
    }
    
    public void onClick$btnDesativar(Event event) throws InterruptedException
    {
    	Conexion conexao = (Conexion) conexionesEditarList.getSelected();
    	if (conexao == null)
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
    		return;
    	}
    	// Marks the whole group unavailable; the group must have an entry in conexionesConfHash.
    	conexionesConfHash.get(conexao.getNumgrupo()).setIndisponible(true);
    	conexionesEditarList.updateItem(conexionesEditarList.getItemAtIndex(0).getValue());
    }
    
    public void onClick$btnAtivar(Event event) throws InterruptedException
    {
    	Conexion conexao = (Conexion) conexionesEditarList.getSelected();
    	if (conexao == null)
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
    		return;
    	}
    	// Makes the whole group available again; the group must have an entry in
    	// conexionesConfHash.
    	conexionesConfHash.get(conexao.getNumgrupo()).setIndisponible(false);
    	conexionesEditarList.updateItem(conexionesEditarList.getItemAtIndex(0).getValue());
    }
    
    private void removerConexoes(Integer numgrupo)
    {
    	// Works on a copy because removeItem changes the list data being walked.
    	List<Conexion> conexiones = new ArrayList<Conexion>();
    	conexiones.addAll(conexionesEditarList.getListData());
    	for (Conexion conexion : conexiones)
		{
			if(conexion.getNumgrupo() == numgrupo)
			{
				conexion.setActivo(false);
				// The Intbox index is read before the row is removed, keeping both lists aligned.
				lsIntBox.remove(conexionesEditarList.getListData().indexOf(conexion));
				conexionesEditarList.removeItem(conexion);
				// Rows with a control id are stored ones: they are kept for saving as inactive and
				// their discounts are queued as inactive removals; for a row never saved the
				// group's settings simply leave the map.
				if(conexion.getConexionctrlId() != null)
				{
					conexoesRemovidas.add(conexion);
					conexoesDescontoRemovidas.addAll(setConexeosDescontoInativa(conexion.getConexionesDescuentos()));
				}
				else
				{
					conexionesConfHash.remove(numgrupo);
				}
				// Cleared after its elements were copied into the removed list, so
				// salvarConexiones does not gather them a second time from the row.
				conexion.getConexionesDescuentos().clear();
			}
		}
		// Still present only for stored groups, whose settings are kept but marked inactive so
		// saving updates them.
		if(conexionesConfHash.get(numgrupo) != null)
		{
			conexionesConfHash.get(numgrupo).setActivo(false);
		}
    }
    
	/**
	 * Marks each discount inactive and returns the same list it was given.
	 */
	private List<ConexionDescuento> setConexeosDescontoInativa(List<ConexionDescuento> conexionesDescuentos)
	{
		for (ConexionDescuento conexionDescuento : conexionesDescuentos)
		{
			conexionDescuento.setActivo(false);
		}
		return conexionesDescuentos;
	}

    public void onClick$btnApagar(Event ev) throws Exception
    {
	// Deletes the stored control at once after confirmation and empties the opening window's list;
	// the button is hidden when no control exists.
	int resp = Messagebox.show(Labels.getLabel("editarConexionController.MSG.borrarConexionCtrlPergunta"), Labels.getLabel("editarConexionController.window.title"), Messagebox.YES | Messagebox.NO,
		Messagebox.QUESTION);
	if (resp == Messagebox.YES)
	{
	    conexionCtrlService.borrar(conexionCtrl);
	    mostraMensagem(Labels.getLabel("editarConexionController.MSG.borrarConexionCtrlSucesso"));
	    conexionesList.setData(new ArrayList<Conexion>());
	    closeWindow();
	}
    }

    /**
     * Opens the settings window for the selected row after loading its discounts. The args carry
     * this very map and these pending discount lists, not copies, so additions made to them there
     * reach salvarConexiones.
     */
    private void verConfiguracaoConexao() throws InterruptedException
    {
    	Map args = new HashMap();
    	
    	Conexion conexion = (Conexion) conexionesEditarList.getSelected();
    	if(conexion == null)
        {
        	Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"), Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        	return;
        }
    	conexion.setConexionesDescuentos(getConexoesDesconto(conexion));
    	
    	args.put("conexion", conexion); 
    	args.put("conexionConfHash", conexionesConfHash);
    	args.put("listBoxConexoes", conexionesEditarList);
    	args.put("conexoesDescontoAdicionadas", conexoesDescontoAdicionadas);
    	args.put("conexoesDescontoRemovidas", conexoesDescontoRemovidas);
    	openWindow("/gui/esquema_operacional/editarConexionConf.zul", Labels.getLabel("editarConexionConfController.window.title"), args, MODAL);
    }
    
    /**
     * When discount changes are pending, a row with any of them keeps its in-memory list, so
     * reopening its settings does not replace unsaved edits with stored data; every other row, and
     * every row when nothing is pending, gets its discounts from the service.
     */
    private List<ConexionDescuento> getConexoesDesconto(Conexion conexion)
    {
    	List<ConexionDescuento> lsConexaoDesconto = new ArrayList<ConexionDescuento>();
    	
    	if((this.conexoesDescontoAdicionadas != null && !this.conexoesDescontoAdicionadas.isEmpty()) ||
    			((this.conexoesDescontoRemovidas != null && !this.conexoesDescontoRemovidas.isEmpty())))
    	{
    		lsConexaoDesconto = validaMensaConexaoEditada(conexion);
    		if(lsConexaoDesconto != null)
    			return lsConexaoDesconto;
    		else
    			lsConexaoDesconto = conexionDescuentoService.buscarPorConexion(conexion);
    	}
    	else
    	{
    		lsConexaoDesconto = conexionDescuentoService.buscarPorConexion(conexion);
    	}
		return lsConexaoDesconto;
    }
    
    /**
     * Returns the row's own discount list if a pending added or removed discount points to this
     * row, by identity or by equal non-null id; null means none does, which the caller tells apart
     * from an empty list.
     */
    private List<ConexionDescuento> validaMensaConexaoEditada(Conexion conexion)
    {
    	List<ConexionDescuento> lsConexaoDesconto = new ArrayList<ConexionDescuento>();
    	
    	if(this.conexoesDescontoAdicionadas != null && !this.conexoesDescontoAdicionadas.isEmpty())
    	{
    		for (ConexionDescuento conexionDescuento : this.conexoesDescontoAdicionadas)
            {
    			// The discount's connection is matched to the connection itself or by its id.
    			if(conexionDescuento.getConexion() == conexion || (conexion.getConexionId() != null && conexion.getConexionId().equals(conexionDescuento.getConexion().getConexionId())))
    			{
    				lsConexaoDesconto = conexion.getConexionesDescuentos();
    				return lsConexaoDesconto;
    			}
            }
    	}
    	
    	if(this.conexoesDescontoRemovidas != null && !this.conexoesDescontoRemovidas.isEmpty())
    	{
    		for (ConexionDescuento conexionDescuento : this.conexoesDescontoRemovidas)
            {
    			if(conexionDescuento.getConexion() == conexion || (conexion.getConexionId() != null && conexion.getConexionId().equals(conexionDescuento.getConexion().getConexionId())))
    			{
    				lsConexaoDesconto = conexion.getConexionesDescuentos();
    				return lsConexaoDesconto;
    			}
            }
    	}
    	
    	return null;
    }
    
    public void onClick$btnAddConexaoExcepcion(Event ev) throws InterruptedException
    {
    	ConexionExcepcion ce = new ConexionExcepcion();
    	selectConexaoExcepcion(ce);
    }
    
    public void onClick$btnAddConexaoRutaExcepcion(Event ev) throws InterruptedException
    {
    	ConexionExcepcionRuta ce = new ConexionExcepcionRuta();
    	ce.setActivo(true);
    	// Saved at once, not on Save; it needs an existing control.
    	if(conexionCtrl == null)
    	{
    		mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInexistente"));
    		return;
    	}
    	ce.setConexionctrlId(conexionCtrl.getConexionctrlId());
    	// A route must be selected in cmbRuta.
    	ce.setRuta((Ruta) cmbRuta.getSelectedItem().getValue());
    	conexionExcepcionRutaService.suscribir(ce);
    	conexionExcepcionRutaList.addItemNovo(ce);
    }

    public void onClick$btnModificarConexaoExcepcion(Event ev) throws InterruptedException
    {
    	// Passes the exception last clicked in the list, which is null if none has been clicked.
    	selectConexaoExcepcion(conexionExcepcion);
    }

    public void onClick$btnRemoverConexaoExcepcion(Event ev) throws InterruptedException
    {
	 // Confirmation is asked before the selection is checked; the exception is deleted from
	 // storage at once, not on Save.
	 int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO,
		Messagebox.QUESTION);
	if (resp == Messagebox.YES)
	{
	    if(conexionExcepcion != null)
	    {
		    conexionExcepcionService.borrar(conexionExcepcion);
		    conexionExcepcionList.removeItem(conexionExcepcion);
	    }
	    else
	    {
	    	Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"), Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	    }
	}
    }
    
    public void onClick$btnRemoverConexaoRutaExcepcion(Event ev) throws InterruptedException
    {
	 int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"), Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.YES | Messagebox.NO,
		Messagebox.QUESTION);
	if (resp == Messagebox.YES)
	{
	    // The selected route exception is deleted from storage at once, then taken off the list.
	    if(conexionExcepcionRutaList.getSelected() != null)
	    {
	    	conexionExcepcionRutaService.borrar(((ConexionExcepcionRuta)conexionExcepcionRutaList.getSelected()));
		    conexionExcepcionRutaList.removeItem(((ConexionExcepcionRuta)conexionExcepcionRutaList.getSelected()));
	    }
	    else
	    {
	    	Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"), Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	    }
	}
    }

    public void selectConexaoExcepcion(ConexionExcepcion ce)
    {
    	Map args = new HashMap();
    	args.put("conexionExcepcion", ce);
    	args.put("conexionExcepcionList", conexionExcepcionList);
    	// The control id is passed only for a stored control, so for a new one the exception
    	// window receives none.
    	if(conexionCtrl != null)
    	{
    		args.put("conexionCtrlId", conexionCtrl.getConexionctrlId());
    	}
    	openWindow("/gui/esquema_operacional/editarConexionExcepcion.zul", Labels.getLabel("editarConexionExcepcionController.window.title"), args, MODAL);
    }

	public List<Ruta> getLsRutas()
	{
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas)
	{
		this.lsRutas = lsRutas;
	}
	
	private void mostraMensagem(String msg) throws InterruptedException
	{
		// Every message uses this window's title and a single OK button.
		Messagebox.show(msg, Labels.getLabel("editarConexionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	}
	
	private void modoInsercao(Boolean indInsercao)
	{
		// true hides Save while a group is open, so a partial group cannot be saved, records grupo
		// as the group under construction and makes times and segment destination required. false
		// shows Save, lifts the requirements, unlocks and clears the times, resets secuencia to 1
		// and clears both segment combos.
		btnSalvar.setVisible(!indInsercao);
		this.grupoInsercao = (indInsercao ? this.grupo : null);
    	
		if(indInsercao)
		{
			this.txtTiempoMax.setConstraint("no empty");
			this.txtTiempoMin.setConstraint("no empty");
    		this.cmbDestinoConexao.setConstraint("no empty");
		}
		else
		{
			this.txtTiempoMax.setConstraint("");
			this.txtTiempoMin.setConstraint("");
	    	txtTiempoMax.setDisabled(false);
	    	txtTiempoMin.setDisabled(false);
	    	txtTiempoMax.setText("");
	    	txtTiempoMin.setText("");
	    	txtTiempoMin.setFocus(true);
    		this.cmbDestinoConexao.setConstraint("");
			this.secuencia = 1;
			cmbOrigemConexao.setSelectedIndex(-1);
			cmbDestinoConexao.setSelectedIndex(-1);
		}
	}
}
