/*
 * Backs a ZK window that creates or edits a connection control between an origin and a destination
 * stop, together with its connections. Connections are legs grouped by numgrupo and ordered by
 * numsecuencia; each group has its own time settings in conexionesConfHash. Legs are added one at
 * a time in an insertion mode until one reaches the control's destination, which closes the group.
 * Removals are held in memory and written with everything else when the user saves. Route
 * exceptions are the only part written as soon as they are added or removed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionDescuentoService;
import com.lanbemex.ventaboletos.service.ConexionExcepcionRutaService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaTramoCtrlService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionExcepcionRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEditarConexion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each opened window its own controller, so the editing state held in the
 * fields below belongs to one window only.
 */
@Controller("editarConexionRutaController")
@Scope("prototype")
public class EditarConexionRutaController extends MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;
    
    @Autowired
    private ConexionExcepcionRutaService conexionExcepcionRutaService;
    
    @Autowired
    private ConexionService conexionService;
    
    @Autowired
    private ConexionCtrlService conexionCtrlService;
    
    @Autowired
    private ConexionConfService conexionConfService;
    
    @Autowired
    private ParadaService paradaService;

    @Autowired
    private RutaService rutaService;

    @Autowired
    private CorridaService corridaService;
    
    @Autowired
	ConexionDescuentoService conexionDescuentoService;
    
    @Autowired
	TramoService tramoService;
    
    @Autowired
    private ConexionRutaExcepcionTipoPtoVtaService conexionRutaExcepcionTipoPtoVtaService;
    
    @Autowired
    private ConexionRutaTramoCtrlService conexionRutaTramoCtrlService;
    
    @Autowired
    private ConexionRutaExcepcionPtoVtaService conexionRutaRestricaoPtoVtaService;
    
    @Autowired
    private TipoPuntoVentaService tipoPuntoVentaService;
    
    /**
     * Taken at compose time from the route-leg control found for the loaded connections.
     */
    private ConexionRutaCtrl conexionRutaCtrl;
    
    private List<TipoPuntoVenta> lsTipoPtovta;

	private Button btnSalvar;

    private Button btnApagar;
    
	private Intbox txtTiempoMin;

	private Intbox txtTiempoMax;

	private MyListbox conexionesEditarList;
	
	private MyListbox conexionesList;
	
	private MyListbox conexionExcepcionRutaList;
	
	private MyListbox conexionRutaPuntoVentaList;
	
	private MyListbox conexionRutaTipoPuntoVentaList;
    
	private MyComboboxParada cmbOrigemCntrl;

	private MyComboboxParada cmbDestinoCntrl;

	private MyComboboxParada cmbOrigemConexao;

	private MyComboboxParada cmbDestinoConexao;
	
	private MyComboboxEstandar cmbRuta;
	
	private ConexionCtrl conexionCtrl;

    private Parada origemCntrl;

	private Parada destinoCntrl;

	/**
	 * Number the next new group receives: 1 for a new control, or the last loaded connection's
	 * numgrupo plus one, and incremented each time a group is finished.
	 */
	private Integer grupo;

	/**
	 * Group currently being built, or null outside insertion mode; set and cleared only by
	 * modoInsercao.
	 */
	private Integer grupoInsercao;

	/**
	 * Position the next leg takes inside the group being built; starts at 1 and goes back to 1
	 * whenever a group ends or insertion mode is left.
	 */
	private Short secuencia;

	private List<Ruta> lsRutas;

	/**
	 * Already persisted connections removed on screen; they are saved along with the listed ones
	 * so their inactive flag reaches the database.
	 */
	private List<Conexion> conexoesRemovidas;

	/**
	 * One editable box per row of conexionesEditarList, kept at the same index as its row, so rows
	 * and boxes must always be added and removed together.
	 */
	private List<Intbox> lsIntBox;

	/**
	 * Time limits and availability for each group, keyed by numgrupo; handed to the row renderer
	 * and the configuration window, and saved as a whole.
	 */
	private HashMap<Integer, ConexionConf> conexionesConfHash;
    
    /**
     * Discounts of removed persisted connections, already set inactive and waiting to be saved.
     */
    private List<ConexionDescuento> conexoesDescontoRemovidas;
    
    private Combobox cmbTipoPtovta;
    
    private Combobox cmbPtovta;
	
	/**
	 * Identifier passed in by the opener; null means a new control is being created.
	 */
	private Long conexionCtrlId;
	
	
	public ConexionCtrl getConexionCtrl() {
		return conexionCtrl;
	}

	public void setConexionCtrl(ConexionCtrl conexionCtrl) {
		this.conexionCtrl = conexionCtrl;
	}

	@SuppressWarnings("unchecked")
	public void doAfterCompose(Component comp) throws Exception {
			super.doAfterCompose(comp);
			grupo = 1;
			secuencia = 1;
			
			conexoesRemovidas = new ArrayList<Conexion>();
			conexoesDescontoRemovidas = new ArrayList<ConexionDescuento>();
			conexionesConfHash = new HashMap<Integer, ConexionConf>();
			
			lsRutas = rutaService.obtenerTodos();
			lsTipoPtovta = tipoPuntoVentaService.obtenerTodos();

            conexionesList = (MyListbox) Executions.getCurrent().getArg().get("conexionesList");
			conexionCtrlId = (Long) Executions.getCurrent().getArg().get("conexionCtrlId");
			if(conexionCtrlId != null){
				conexionCtrl = conexionCtrlService.obtenerID(conexionCtrlId);
				buscaConfiguraciones();
				origemCntrl = paradaService.obtenerID(conexionCtrl.getOrigenId());
				cmbOrigemCntrl.setInitialValue(origemCntrl);
				cmbOrigemCntrl.setDisabled(Boolean.TRUE);
				cmbOrigemConexao.setInitialValue(origemCntrl);
				cmbDestinoConexao.setDisabled(false);
				destinoCntrl = paradaService.obtenerID(conexionCtrl.getDestinoId());
				cmbDestinoCntrl.setDisabled(Boolean.TRUE);
				cmbDestinoCntrl.setInitialValue(destinoCntrl);
			} else {
				// No control yet, so the delete button is hidden; onClick$btnApagar is therefore
				// only reachable for a loaded control.
				conexionCtrl = null;
				btnApagar.setVisible(Boolean.FALSE);
			}
			
			// Returns an empty list for a new control, and for an existing one also moves grupo
			// past the last loaded group.
			List<Conexion> lsConexiones = getConexiones(conexionCtrlId);

			// Makes one box per loaded connection so each rendered row finds its box at the same
			// index.
			iniciaIntBoxes(lsConexiones);
			iniciaListBoxes();
			conexionesEditarList.setData(lsConexiones);
			conexionExcepcionRutaList.setData(conexionExcepcionRutaService.obtenerConexionExcepcionsActivo(conexionCtrlId));
			// The route-leg control is looked up from the loaded connections and its route control
			// is kept.
			ConexionRutaTramoCtrl conexionRutaTramoCtrl = conexionRutaTramoCtrlService.buscarPorId(ConexionRutaTramoCtrl.getConexionRutaTramoConexionId(lsConexiones));
			conexionRutaCtrl = conexionRutaTramoCtrl.getConexionRutaCtrl();
	}

	/**
	 * The chosen origin also becomes the origin of the first leg, then the duplicate check runs.
	 */
	public void onBlur$cmbOrigemCntrl(Event event) throws InterruptedException {
		origemCntrl = cmbOrigemCntrl.getSelectedObject();
		cmbOrigemConexao.setInitialValue(origemCntrl);
		verificarConexionContr(cmbOrigemCntrl);
	}
	
	/**
	 * The control stops are locked and leg entry is opened only when the check returns true; a
	 * rejected choice clears the destination combo instead.
	 */
	public void onBlur$cmbDestinoCntrl(Event event) throws InterruptedException {
		destinoCntrl = cmbDestinoCntrl.getSelectedObject();
		if(verificarConexionContr(cmbDestinoCntrl)){
			cmbOrigemCntrl.setDisabled(true);
			cmbDestinoCntrl.setDisabled(true);
			cmbDestinoConexao.setDisabled(false);
		}
	}

	/**
	 * Rejects only when both stops are chosen, the control is still new, and conexionService
	 * already finds connections between them. In that case it shows a message, clears the given
	 * combo and returns false. It returns true whenever either stop is still empty or a control is
	 * already loaded.
	 */
	private Boolean verificarConexionContr(MyComboboxParada combo)
			throws InterruptedException {
		if(origemCntrl != null && destinoCntrl != null && conexionCtrl == null &&
				!conexionService.buscarConexiones(false, origemCntrl.getParadaId(), destinoCntrl.getParadaId()).isEmpty()){
			mostraMensagem(Labels.getLabel("editarConexionConfController.MSG.conexionCtrlExistente"));
			combo.setSelectedIndex(-1);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Builds a fresh map from the saved configurations. If two configurations share a group, the
	 * one read last stays in the map.
	 */
	private void buscaConfiguraciones() {
		conexionesConfHash = new HashMap<Integer, ConexionConf>();
		for(ConexionConf conexionConf : conexionConfService.buscarPorConexionCtrl(conexionCtrl)){
			conexionesConfHash.put(conexionConf.getGrupo(), conexionConf);
		}
	}

	/**
	 * The next group number is derived from the last element of the returned list. For example, if
	 * that element has numgrupo 3, grupo becomes 4.
	 */
	private List<Conexion> getConexiones(Long conexionCtrlId) {
		List<Conexion> lsConexiones = new ArrayList<Conexion>();
		if (conexionCtrlId != null) {
			lsConexiones = conexionService.buscarPorConexionCtrl(conexionCtrlId);
			if (!lsConexiones.isEmpty()) {
				Conexion conexion = lsConexiones.get(lsConexiones.size() - 1);
				grupo = conexion.getNumgrupo() + 1;
			}
		}
		return lsConexiones;
	}

	/**
	 * Starts a new list and adds one box per connection.
	 */
	private void iniciaIntBoxes(List<Conexion> conexiones) {
		lsIntBox = new ArrayList<Intbox>();
		for (int i = 0; i < conexiones.size(); i++) {
			addIntBox();
		}
	}

	/**
	 * Creates one row box. Both listeners look up the box's index when the event fires rather than
	 * when the box is made, so they still hit the right row after earlier rows are removed.
	 */
	private void addIntBox() {
		final Intbox intbox = new Intbox();
		intbox.setStyle("border:0;");
		intbox.addEventListener("onClick", new EventListener() {

			@Override
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsIntBox.indexOf(intbox);
				conexionesEditarList.setSelectedIndex(position);
			}
		});

		intbox.addEventListener("onBlur", new EventListener() {

			@Override
			public void onEvent(Event arg0) throws Exception {
				Integer position = lsIntBox.indexOf(intbox);
				// Empty text becomes 0, which validarServico turns into null. Text such as 125 is
				// checked against existing runs and stored only if it exists; otherwise null is
				// stored and a message is shown.
				Long corridaId = new Long(intbox.getText().isEmpty() ? "0"
						: intbox.getText());
				((Conexion) conexionesEditarList.getModel().getElementAt(
						position)).setCorridaId(validarServico(corridaId));
			}
		});

		lsIntBox.add(intbox);

	}

	/**
	 * Double-clicking a row opens the same configuration window as the modify button.
	 */
	private void iniciaListBoxes() {
		conexionesEditarList.setItemRenderer(new RenderEditarConexion(lsIntBox,
				conexionesConfHash));
		conexionExcepcionRutaList.setItemRenderer(new RenderConexionExcepcionRuta());

		conexionesEditarList.addEventListener("onDoubleClick",
				new EventListener() {

					@Override
					public void onEvent(Event arg0) throws Exception {
						verConfiguracaoConexao();
					}
				});
		
	}
	
	/**
	 * Insertion mode is entered first, so grupoInsercao and the required-field constraints are in
	 * place before validation. The new leg takes the current grupo and secuencia.
	 */
	public void onClick$btnAddConexao(Event ev) throws InterruptedException {
		modoInsercao(true);
		Parada origem = cmbOrigemConexao.getSelectedObject();
		Parada destino= cmbDestinoConexao.getSelectedObject();
		Integer tempoMin = txtTiempoMin.getValue();
		Integer tempoMax = txtTiempoMax.getValue();
		Conexion conexion = new Conexion();
		conexion.setOrigenId(origem.getParadaId());
		conexion.setDestinoId(destino.getParadaId());
		conexion.setActivo(true);
		conexion.setNumgrupo(grupo);
		conexion.setNumsecuencia(secuencia);
		adicionarTrecho(destino, conexion, tempoMax, tempoMin);
	}

	/**
	 * The leg destination is required while adding. After the attempt the constraint is dropped
	 * again only if secuencia is still below 2. That happens when the first leg was rejected or
	 * when the group was just closed, which resets secuencia to 1.
	 */
	private void adicionarTrecho(Parada destino, Conexion conexion,
			Integer tempoMax, Integer tempoMin) throws InterruptedException {
		cmbDestinoConexao.setConstraint("no empty");
		if(insercaoValida()){
			// Only the first leg of a group creates its configuration; the times typed then apply
			// to every later leg.
			criaConfiguracaoConexao(tempoMax, tempoMin);
	        addIntBox();
	        conexionesEditarList.addItemNovo(conexion);
			// The next leg starts where this one ended, and the control's destination is offered
			// as the default target.
			cmbOrigemConexao.setInitialValue(destino);
			cmbDestinoConexao.setInitialValue(destinoCntrl);
			cmbDestinoConexao.setFocus(true);
			secuencia++;
			// Reaching the control's destination closes the group and leaves insertion mode.
			if(destino.equals(destinoCntrl)){
				finalizarInsercao();
			}
		}
		if(secuencia < 2){
			cmbDestinoConexao.setConstraint("");
		}
	}

	@SuppressWarnings("unchecked")
	private Boolean insercaoValida() throws InterruptedException {
		Parada origem = cmbOrigemConexao.getSelectedObject();
		Parada destino= cmbDestinoConexao.getSelectedObject();
		if(secuencia == 1 && destino.equals(destinoCntrl)){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.minimoTrechos"));
			return false;
		}
		if(!tramoService.existe(origem, destino)){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.trechoInexistente"));
			return false;
		}
		if(secuencia > 3 && !destino.equals(destinoCntrl)){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.trechoFinal")+ " "+destinoCntrl.getDescparada());
			return false;
		}
		return true;
	}

	/**
	 * Null and 0 both mean no run and give null. Any other id is returned only if the run exists;
	 * otherwise a message is shown and null is returned.
	 */
	protected Long validarServico(Long corridaId) throws InterruptedException {
		if(corridaId == null || corridaId == 0){
			return null;
		} else {
			if(corridaService.existeCorrida(corridaId)){
				return corridaId;
			} else {
				mostraMensagem(Labels
						.getLabel("editarConexionController.MSG.servicoInvalido"));
				return null;
			}
			
		}
	}

	/**
	 * On the first leg, stores the group's times as active and available, then locks the time
	 * boxes. modoInsercao(false) unlocks them again.
	 */
	private void criaConfiguracaoConexao(Integer tempoMax, Integer tempoMin) {
		if(secuencia == 1){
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
	 * Resets the leg sequence, moves to the next group number and puts the control's origin back
	 * as the next leg origin.
	 */
	public void finalizarInsercao() {
		secuencia = 1;
		grupo++;
		cmbOrigemConexao.setInitialValue(origemCntrl);
		cmbDestinoConexao.setSelectedIndex(-1);
		modoInsercao(false);
	}
	
	public void onClick$btnModificarConexao(Event ev) throws InterruptedException {
		verConfiguracaoConexao();
	}
	
	/**
	 * Checks run before anything is written. A new control is saved before the connections because
	 * salvarConexiones copies its identifier onto every connection. The window closes after a
	 * successful save.
	 */
	public void onClick$btnSalvar(Event ev) throws Exception {
		Parada origem = cmbOrigemCntrl.getSelectedObject();
		Parada destino= cmbDestinoCntrl.getSelectedObject();
		if(!verificarConexoesFixas()){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInvalida"));
			return;
		}		
		if(conexionesEditarList.getSize() == 0){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInexistente"));
			return;
		}
		if(conexionCtrl == null ){
			conexionCtrl = new ConexionCtrl();
			conexionCtrl.setOrigenId(origem.getParadaId());
			conexionCtrl.setDestinoId(destino.getParadaId());
			conexionCtrlService.suscribir(conexionCtrl);
		} else {
			conexionCtrlService.actualizacion(conexionCtrl);
		}
		salvarConexiones();
		mostraMensagem(Labels.getLabel("editarConexionController.MSG.suscribirOK"));
		closeWindow();
	}

	@SuppressWarnings("unchecked")
	private Boolean verificarConexoesFixas() throws InterruptedException {
		Conexion conexionAnterior = null;
		Boolean valida = true;
		Boolean fixa = null; 
		for(Conexion conexion : (List<Conexion>) conexionesEditarList.getListData()){
			if(conexionAnterior != null && conexionAnterior.getNumgrupo() != conexion.getNumgrupo()){
				if(!valida){
					return false;
				}
				fixa = null;
			}
			if(fixa == null){
				fixa = conexion.getCorridaId() != null;
			}
			if(fixa){
				valida = valida && conexion.getCorridaId() != null;
			} else {
				valida = valida && conexion.getCorridaId() == null;
			}
			conexionAnterior = conexion;
		}
		return valida;
	}

	/**
	 * Listed and removed connections are saved together so that removals are written as inactive
	 * rows. Each connection is stamped with the control id, the time and the logged user, and its
	 * discounts join the already removed ones. Connections are saved first, then discounts, group
	 * configurations and both sale exception lists.
	 */
	private void salvarConexiones() {
		List<ConexionDescuento> conexionesDescuentos = new ArrayList<ConexionDescuento>();
		conexionesDescuentos.addAll(conexoesDescontoRemovidas);
		List<Conexion> conexoesSalvar = new ArrayList<Conexion>();
		conexoesSalvar.addAll(conexionesEditarList.getListData());
		conexoesSalvar.addAll(conexoesRemovidas);
		for (Conexion conexion : conexoesSalvar) {
			conexion.setConexionctrlId(conexionCtrl.getConexionctrlId());
			conexion.setFecmodif(Calendar.getInstance().getTime());
			conexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			conexionesDescuentos.addAll(conexion.getConexionesDescuentos());
		}
		for(ConexionDescuento conexionDescuento : conexionesDescuentos) {
			conexionDescuento.setFecModif(Calendar.getInstance().getTime());
		}
		conexionService.suscribirTodos(conexoesSalvar);
		conexionDescuentoService.suscribirTodos(conexionesDescuentos);
		salvarConexionesConf();
		salvarExcecionPuntoVenta();
		salvarExcecionCanalVenta();
	}

	/**
	 * Every group configuration, including ones deactivated by removal, is linked to the control,
	 * stamped and saved.
	 */
	private void salvarConexionesConf() {
		for(ConexionConf conexionConf : conexionesConfHash.values()){
			conexionConf.setConexionCtrl(conexionCtrl);
			conexionConf.setFecmodif(Calendar.getInstance().getTime());
			conexionConf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		conexionConfService.suscribirTodos(conexionesConfHash.values());		
	}
	
	/**
	 * Saves the sale-channel exception entries exactly as they stand in the on-screen list.
	 */
	private void salvarExcecionCanalVenta(){
		
		List<ConexionRutaExcepcionTipoPtoVta> conexionRutaTipoPuntoVentas = conexionRutaTipoPuntoVentaList.getListData();
		
		conexionRutaTramoCtrlService.buscarPorId(ConexionRutaTramoCtrl.getConexionRutaTramoConexionId(getConexiones(conexionCtrlId)));
		
		conexionRutaExcepcionTipoPtoVtaService.suscribirTodos(conexionRutaTipoPuntoVentas);

	}
	
	/**
	 * Saves the point-of-sale exception entries exactly as they stand in the on-screen list.
	 */
	private void salvarExcecionPuntoVenta(){
		
		List<ConexionRutaExcepcionPtoVta> conexionRutapuntoVentas = conexionRutaPuntoVentaList.getListData();
		
		conexionRutaTramoCtrlService.buscarPorId(ConexionRutaTramoCtrl.getConexionRutaTramoConexionId(getConexiones(conexionCtrlId)));
		
		conexionRutaRestricaoPtoVtaService.suscribirTodos(conexionRutapuntoVentas);
		
	}

	/**
	 * Removes the whole group of the selected leg after the user confirms. While a group is being
	 * built, only legs of that group may be removed. After removal, insertion mode is left, which
	 * resets the leg entry fields.
	 */
	public void onClick$btnRemoverConexao(Event ev) throws Exception {
		Conexion conexao = (Conexion) conexionesEditarList.getSelected();
		if(conexao == null){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
			return;
		}
		if(grupoInsercao != null && !grupoInsercao.equals(conexao.getNumgrupo())){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.emInsercao")+ " " + grupo);
			return;			
		}
		if (Messagebox.show(Labels.getLabel("editarConexionController.MSG.borrarConexionPergunta"),
				Labels.getLabel("editarConexionController.window.title"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION) == Messagebox.YES) {
			removerConexoes(conexao.getNumgrupo());
			if(conexionesConfHash.get(conexao.getNumgrupo()) != null){
				conexionesConfHash.get(conexao.getNumgrupo()).setActivo(false);
			}
			modoInsercao(false);
		}
	}
	
	/**
	 * Marks the selected leg's group as unavailable and redraws the list. The group must have an
	 * entry in conexionesConfHash.
	 */
	public void onClick$btnDesativar(Event event) throws InterruptedException {
		Conexion conexao = (Conexion) conexionesEditarList.getSelected();
		if(conexao == null){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
			return;
		}
		conexionesConfHash.get(conexao.getNumgrupo()).setIndisponible(true);
		conexionesEditarList.updateItem(conexionesEditarList.getItemAtIndex(0).getValue());
	}

	/**
	 * Makes the selected leg's group available again and redraws the list; the same configuration
	 * entry is needed.
	 */
	public void onClick$btnAtivar(Event event) throws InterruptedException {
		Conexion conexao = (Conexion) conexionesEditarList.getSelected();
		if(conexao == null){
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.selecionarConexion"));
			return;
		}
		conexionesConfHash.get(conexao.getNumgrupo()).setIndisponible(false);
		conexionesEditarList.updateItem(conexionesEditarList.getItemAtIndex(0).getValue());
	}

	@SuppressWarnings("unchecked")
	private void removerConexoes(Integer numgrupo) {
		List<Conexion> conexiones = new ArrayList<Conexion>();
		conexiones.addAll(conexionesEditarList.getListData());
		for(Conexion conexion : conexiones){
			if(conexion.getNumgrupo() == numgrupo){
				conexion.setActivo(false);
				lsIntBox.remove(conexionesEditarList.getListData().indexOf(conexion));
				conexionesEditarList.removeItem(conexion);
				if(conexion.getConexionctrlId() != null ){
					conexoesRemovidas.add(conexion);
					conexoesDescontoRemovidas.addAll(setConexeosDescontoInativa(conexion.getConexionesDescuentos()));
				} else {
					conexionesConfHash.remove(numgrupo);
				}
				conexion.getConexionesDescuentos().clear();
			}
		}
		// Only a configuration that is still present, meaning one of a saved group, is kept and
		// marked inactive.
		if(conexionesConfHash.get(numgrupo) != null){
			conexionesConfHash.get(numgrupo).setActivo(false);
		}
	}

	/**
	 * Marks each discount inactive in place and returns the same list it was given.
	 */
	private List<ConexionDescuento> setConexeosDescontoInativa(
			List<ConexionDescuento> conexionesDescuentos) {
		for(ConexionDescuento conexionDescuento : conexionesDescuentos){
			conexionDescuento.setActivo(false);
		}
		return conexionesDescuentos;
	}
	
	/**
	 * Builds a sale-channel exception for the chosen channel type. A -1 entry empties the list
	 * before being added. Any other type is not added while a -1 entry is listed; the list then
	 * keeps only that -1 entry.
	 */
	public void onClick$btnNovoCanalVenta(Event ev) throws InterruptedException {
		
		if (cmbTipoPtovta.getSelectedItem() == null) {
			return;
		}

		TipoPuntoVenta ptovta = (TipoPuntoVenta) cmbTipoPtovta.getSelectedItem()
				.getValue();
		
		ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta = new ConexionRutaExcepcionTipoPtoVta();
		
		conexionRutaExcepcionTipoPtoVta.setTipoPtovta(ptovta);
		
		// When this check matches, the already-registered message is shown and nothing is added.
		if (conexionRutaTipoPuntoVentaList.getListData().contains(ptovta)) {
			Messagebox
					.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			// id -1 stands for "all": it replaces every other entry and blocks new ones
			if (ptovta.getTipoptovtaId() != -1) {
				List<ConexionRutaExcepcionTipoPtoVta> canaisVenta = conexionRutaTipoPuntoVentaList.getListData();
				for (ConexionRutaExcepcionTipoPtoVta tipoPuntoVenta : canaisVenta) {
					if (tipoPuntoVenta.getTipoPtovta().getTipoptovtaId() == -1) {
						conexionRutaTipoPuntoVentaList.clear();
						conexionRutaTipoPuntoVentaList.addItemNovo(tipoPuntoVenta);
						ptovta = null;
						break;
					}
				}
			} else {
				conexionRutaTipoPuntoVentaList.clear();
			}
			
			if (ptovta != null) {
				conexionRutaTipoPuntoVentaList
						.addItemNovo(conexionRutaExcepcionTipoPtoVta);
			}
		}
		// Clears the combo so the next choice starts empty.
		cmbTipoPtovta.setValue("");
	}
	
	/**
	 * Removal only changes the on-screen list after confirmation; nothing is written here.
	 */
	public void onClick$btnApagarCanalVenta(Event ev) throws InterruptedException {
        int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"),
        		Labels.getLabel("editarConexionExcepcionController.window.title"),
                Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

        if (resp == Messagebox.YES) {
            if (conexionRutaTipoPuntoVentaList.getSelected() != null) {
            	conexionRutaTipoPuntoVentaList.removeItem((ConexionRutaExcepcionTipoPtoVta) conexionRutaTipoPuntoVentaList.getSelectedItem().getValue());
            } else {
                Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
                        Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
                        Messagebox.INFORMATION);
            }
        }
	}
	
	/**
	 * Applies the same rules as the sale-channel list to points of sale. A -1 point of sale
	 * replaces every entry, and no other entry is added while a -1 entry is listed.
	 */
	public void onClick$btnNovoPuntoVenta(Event ev) throws InterruptedException {
		
		if (cmbPtovta.getSelectedItem() == null) {
			return;
		}
		
	    PuntoVenta puntoVenta = (PuntoVenta) cmbPtovta.getSelectedItem().getValue();
	    ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta = new ConexionRutaExcepcionPtoVta();
	    conexionRutaExcepcionPtoVta.setPuntoVenta(puntoVenta);
	    if (conexionRutaPuntoVentaList.getListData().contains(puntoVenta)) {
	        Messagebox.show(Labels.getLabel("editarConexionPorRutaController.MSG.noPuntoVentaJaCadastrado"),
	                Labels.getLabel("editarConexionPorRutaController.window.title"),
	                Messagebox.OK, Messagebox.EXCLAMATION);
	    } else {
	        if (puntoVenta.getPuntoventaId() != -1) {
	            List<ConexionRutaExcepcionPtoVta> canaisVenta = conexionRutaPuntoVentaList.getListData();
	            for (ConexionRutaExcepcionPtoVta puntoVentaAux : canaisVenta) {
	                if (puntoVentaAux.getPuntoVenta().getPuntoventaId() == -1) {
	                    conexionRutaPuntoVentaList.clear();
	                    conexionRutaPuntoVentaList.addItemNovo(puntoVentaAux);
	                    puntoVenta = null;
	                    break;
	                }
	            }
	        } else {
	            conexionRutaPuntoVentaList.clear();
	        }
	        
	        if (puntoVenta != null) {
	        	conexionRutaPuntoVentaList
	                    .addItemNovo(conexionRutaExcepcionPtoVta);
	        }
	    }
	    cmbPtovta.setValue("");
	}
	
	/**
	 * Removes the selected point of sale from the on-screen list after confirmation; nothing is
	 * written here.
	 */
	public void onClick$btnApagarPuntoVenta(Event ev) throws InterruptedException {
        int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarPuntoVentaPergunta"),
        		Labels.getLabel("editarConexionPorRutaController.window.title"),
                Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

        if (resp == Messagebox.YES) {
            if (conexionRutaPuntoVentaList.getSelected() != null) {
            	conexionRutaPuntoVentaList.removeItem((ConexionRutaExcepcionPtoVta) conexionRutaPuntoVentaList.getSelectedItem().getValue());
            } else {
                Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
                        Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
                        Messagebox.INFORMATION);
            }
        }
	}
	
	/**
	 * Deletes the loaded control at once through the service, empties the opener's list and closes
	 * the window.
	 */
	public void onClick$btnApagar(Event ev) throws Exception {
		int resp = Messagebox.show(Labels.getLabel("editarConexionController.MSG.borrarConexionCtrlPergunta"),
				Labels.getLabel("editarConexionController.window.title"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){
			conexionCtrlService.borrar(conexionCtrl);
			mostraMensagem(Labels.getLabel("editarConexionController.MSG.borrarConexionCtrlSucesso"));
			conexionesList.setData(new ArrayList<ConexionCtrl>());
			closeWindow();
		}
	}
	
    @SuppressWarnings("rawtypes")
	private void verConfiguracaoConexao() throws InterruptedException {
		Map args = new HashMap();
		Conexion conexion = (Conexion) conexionesEditarList.getSelected();
		if(conexion == null){
			Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
	        		Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
	                Messagebox.INFORMATION);
			return;
		}
		args.put("conexion", conexion);
		args.put("conexionConfHash", conexionesConfHash);
		args.put("listBoxConexoes", conexionesEditarList);
		args.put("conexoesDescontoRemovidas", conexoesDescontoRemovidas);
		openWindow("/gui/esquema_operacional/editarConexionConf.zul",
				Labels.getLabel("editarConexionConfController.window.title"),
				args, MyGenericForwardComposer.MODAL);
	}

	/**
	 * Needs a control that is already loaded or saved, because the exception is written
	 * immediately with its identifier. The route comes from the selected route combo entry.
	 */
	public void onClick$btnAddConexaoRutaExcepcion(Event ev)
			throws InterruptedException {
	    ConexionExcepcionRuta ce = new ConexionExcepcionRuta();
	    ce.setActivo(true);
	    if(conexionCtrl == null){
	    	mostraMensagem(Labels.getLabel("editarConexionController.MSG.conexaoInexistente"));
	    	return;
	    }
	    ce.setConexionctrlId(conexionCtrl.getConexionctrlId());
	    ce.setRuta((Ruta) cmbRuta.getSelectedItem().getValue());
	    conexionExcepcionRutaService.suscribir(ce);
	    conexionExcepcionRutaList.addItemNovo(ce);
	}

    /**
     * After confirmation, deletes the selected route exception through the service, then removes
     * it from the list.
     */
    public void onClick$btnRemoverConexaoRutaExcepcion(Event ev)
	    	throws InterruptedException {
        int resp = Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.borrarConexionPergunta"),
                Labels.getLabel("editarConexionExcepcionController.window.title"),
                Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

        if (resp == Messagebox.YES) {
            if (conexionExcepcionRutaList.getSelected() != null) {
                conexionExcepcionRutaService.borrar((ConexionExcepcionRuta)conexionExcepcionRutaList.getSelected());
                conexionExcepcionRutaList.removeItem((ConexionExcepcionRuta) conexionExcepcionRutaList.getSelected());
            } else {
                Messagebox.show(Labels.getLabel("editarConexionExcepcionController.MSG.selecionarConexion"),
                        Labels.getLabel("editarConexionExcepcionController.window.title"), Messagebox.OK,
                        Messagebox.INFORMATION);
            }
        }
    }

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}
	
	public List<TipoPuntoVenta> getLsTipoPtovta() {
		return lsTipoPtovta;
	}

	public void setLsTipoPtovta(List<TipoPuntoVenta> lsTipoPtovta) {
		this.lsTipoPtovta = lsTipoPtovta;
	}

	/**
	 * Shows the message in an informational box with the connection window title.
	 */
	private void mostraMensagem(String msg) throws InterruptedException {
		Messagebox.show(msg, Labels.getLabel("editarConexionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	}

	/**
	 * Entering the mode hides save, records the group being built and makes both times and the leg
	 * destination required. Leaving it clears the constraints, unlocks and empties the times,
	 * resets the leg sequence and clears both leg combos.
	 */
	private void modoInsercao(Boolean indInsercao) {
		btnSalvar.setVisible(!indInsercao);
		grupoInsercao = indInsercao ? grupo : null;
		if (indInsercao) {
			txtTiempoMax.setConstraint("no empty");
			txtTiempoMin.setConstraint("no empty");
			cmbDestinoConexao.setConstraint("no empty");
		} else {
			txtTiempoMax.setConstraint(""); 
			txtTiempoMin.setConstraint(""); 
			txtTiempoMax.setDisabled(false);
			txtTiempoMin.setDisabled(false);
			txtTiempoMax.setText("");
			txtTiempoMin.setText("");
			txtTiempoMin.setFocus(true);
			cmbDestinoConexao.setConstraint("");
			secuencia = 1;
			cmbOrigemConexao.setSelectedIndex(-1);
			cmbDestinoConexao.setSelectedIndex(-1);
		}
	}
}
