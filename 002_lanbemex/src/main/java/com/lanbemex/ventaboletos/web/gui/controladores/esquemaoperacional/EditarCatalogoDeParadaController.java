/*
 * Drives a ZK edit window for one stop (Parada). doAfterCompose takes the Parada and the parent
 * list from the execution arguments, loads lookup lists, and copies the entity's flags,
 * coordinates, print layouts and linked companies into the widgets. The button handlers then
 * change that same parada in memory, by adding or removing agency codes and company equivalences.
 * The save handler copies the widget state back, persists the stop and then each ParadaEmpresa,
 * updates the parent list and closes the window. When the travel-assistance setting is on, picking
 * a company fetches a token and a city list from a remote service to fill a second city combo, and
 * save stores the chosen city on the stop.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.rest.AsistenciaDeViajeService;
import com.lanbemex.ventaboletos.service.AgruparParadaService;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaCodOrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaEmpresaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RevenueConfigService;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.AsistenciaDeViajeToken;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.BuscaCiudadItem;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.BuscaCiudadResponse;
import com.lanbemex.ventaboletos.vo.revenue.RevenueGeoloc;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaCodOrgaoConcedente;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaEmpresa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own controller instance, so the parada and list
 * fields below hold per-window state.
 */
@Controller("editarCatalogoDeParadaController") 
@Scope("prototype")
public class EditarCatalogoDeParadaController extends MyGenericForwardComposer{ 
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ParadaService paradaService; 
	
	@Autowired
	private TipoParadaService tipoParadaService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private ParadaCodOrgaoConcedenteService paradaCodOrgaoConcedenteService;
	
	@Autowired
	private ParadaEmpresaService paradaEmpresaService;
	
	@Autowired
	private NodoService nodoService;
	
	@Autowired
	private AgruparParadaService agruparParadaService;
	
	/**
	 * The entity being edited, read from the "parada" execution argument. Every handler reads and
	 * changes this one instance, and a null paradaId marks a new record.
	 */
	private Parada parada;
	/**
	 * The list in the opening window. It is updated after a save and pruned after a delete, so the
	 * caller sees the change without reloading.
	 */
	private MyListbox paradaList;
	private static Logger log = Logger.getLogger(EditarCatalogoDeParadaController.class);
    private Textbox txtNome;
    private Textbox cveparada;
	private MyComboboxCiudad cmbCiudad;
	private Combobox cmbTipoParada;
	private Textbox txtCodOrgaoConcedente;
	private Combobox cmbOrgaoConcedente;
	private MyListbox codOrgaosConcedentesList;
	private MyListbox paradasEmpresasList;
	private Checkbox chkVendeTotem;
	private Checkbox chkVendeInternet;
	private Checkbox chkIntegracaoW2i;
	private Checkbox chkDisponibleTotalbus;
	private Combobox cmbAgruparParada;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig;
	
	@Autowired
	private RevenueConfigService revenueConfigService;
	
	private Textbox txtGeoEndereco;
	private Textbox txtLatitude;
	private Textbox txtLongitude;
	private Textbox txtGeoEnderecoLoc;
	private List<TipoParada> lsTipoParadas;
	private List<OrgaoConcedente> lsOrgaosConcedentes;
	private List<AgrupamentoParada> lsAgrupamentoParada;
	/**
	 * Save takes element 0 of this list as the stop's node, so it must not be empty when saving.
	 */
	private List<Nodo> lsNodo;
	private Button btnApagar;
	private Intbox codAntt;
	private Textbox descProcon;
	private Combobox cmbEmpresaEquivalencia;
	private Textbox txtEquivalencia;
	private Combobox cmbCiudadAsistenciaViaje;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	/**
	 * Backs the travel-assistance city combo. It is cleared and refilled in place each time the
	 * company changes.
	 */
	private List<BuscaCiudadItem> lsCiudadAsistenciaViaje;
	
	//Asistencia de Viaje
	private boolean isAsistenciaDeViaje = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_ASISTENCIA_DE_VIAJE.getDescricao(), Boolean.FALSE);

	/**
	 * Remote service that supplies the access token and the city list used by onChange$cmbEmpresa.
	 */
	@Autowired
	private AsistenciaDeViajeService asistenciaDeViajeService;
	
	/**
	 * Reads the arguments first because every later step dereferences parada, so a window opened
	 * without a "parada" argument fails here.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Locateja bean del parametro de execucion
		parada = (Parada) Executions.getCurrent().getArg().get("parada");
		// Locatea el List de la ventana padre
		paradaList = (MyListbox) Executions.getCurrent().getArg().get("paradaList");
		
		codOrgaosConcedentesList.setItemRenderer(new RenderParadaCodOrgaoConcedente());
		// The agency-code grid shows the entity's own collection, so the add and remove handlers
		// only need to reload it from parada.
		codOrgaosConcedentesList.setData(parada.getCodigosOrgaosConcedentes());
		paradasEmpresasList.setItemRenderer(new RenderParadaEmpresa());
		
		lsTipoParadas = tipoParadaService.obtenerTodos();
		
		// Leaves id -1 and OrgaoConcedente.CODIGO_ANTT out of the agency choices exposed by
		// getLsOrgaosConcedentes.
		lsOrgaosConcedentes = orgaoConcedenteService.obtenerTodosExceto(new Integer[]{-1, OrgaoConcedente.CODIGO_ANTT});
		
		lsAgrupamentoParada = agruparParadaService.obtenerTodos();
		
		//Carrega Empresa para Asistencions de Viaje
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		lsCiudadAsistenciaViaje = new ArrayList<>();
		
		// A new stop starts with totem sales checked. An existing stop shows its stored flag, and
		// null is shown as unchecked.
		if(parada.getParadaId()==null){
			chkVendeTotem.setChecked(true);
		}else{
			chkVendeTotem.setChecked(parada.getIndVendeTotem()==null?false:parada.getIndVendeTotem());
		}
		
		chkVendeInternet.setChecked(parada.getIndVisibleInternet()==null?false:parada.getIndVisibleInternet());
		chkIntegracaoW2i.setChecked(parada.getIndIntegracaoW2i());
		// A null Totalbus flag is shown as checked, whereas a null internet or totem flag on an
		// existing stop is shown as unchecked.
		chkDisponibleTotalbus.setChecked(parada.getIndDisponibleTotalBus()==null?true:parada.getIndDisponibleTotalBus());

		lsNodo = nodoService.obtenerTodos();
		// For a new stop the delete button is hidden and an empty company list is attached, so
		// adding equivalences and the save loop both work on a non-null list.
		if(parada.getParadaId()==null){
			btnApagar.setVisible(false);			
			parada.setParadaEmpresas(new ArrayList<ParadaEmpresa>());
		}else{
			Ciudad ciudad = parada.getCiudad();
			if(ciudad!=null){
				cmbCiudad.setText(ciudad.toString());
			}
			
			cmbImpresionLayoutConfig.setInitialValue(parada.getImpresionLayoutConfig());
			cmbImpresionLayoutEmailConfig.setInitialValue(parada.getImpresionLayoutEmailConfig());
				
			// An existing stop loads its company links from the service and stores them on the
			// entity as well, so save writes each loaded link back again.
			List<ParadaEmpresa> lsParadaEmpresa = paradaEmpresaService.buscarPorParada(parada);
			paradasEmpresasList.setData(lsParadaEmpresa);
			parada.setParadaEmpresas(lsParadaEmpresa);
		}
		// Coordinates are shown as BigDecimal text. A null value leaves the box as it is.
		if(parada.getLatitude()!=null){
			txtLatitude.setValue(parada.getLatitude().toString());
		}
		if(parada.getLongitude()!=null){
			txtLongitude.setValue(parada.getLongitude().toString());		
		}
		
		// Clearing the constraint makes the ANTT code optional when this custom setting is
		// enabled.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.COD_ANTT_NAO_OBRIGATORIO.getDescricao())) {
			codAntt.setConstraint("");
		}
		
		txtNome.focus();
		
		// With travel assistance on, the remote city combo stays disabled until a company is
		// picked, and at first it shows only the stored city name.
		if(isAsistenciaDeViaje) {
			cmbCiudadAsistenciaViaje.setDisabled(true);
			preencheAsistenciaViaje();
		}

	}	
	
    /**
     * Validates the input, copies the widget state into parada, persists the stop and then its
     * company links, and updates the parent list. A BusinessException shows its message and leaves
     * the window open.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException{
    	// Leitura dos campos para disparar as constraints de validacao
    	txtNome.getValue();
    	// A constraint failure in any of these reads throws before any field is copied, so parada
    	// is not modified.
    	cveparada.getValue();
    	cmbCiudad.getValue();
    	cmbTipoParada.getValue();
    	cmbAgruparParada.getValue();
    	codAntt.getValue();
    	descProcon.getValue();
    	txtLatitude.getValue();
    	txtLongitude.getValue();
    			
		// Validations
    	if(!validaNome()){
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.nomeInvalido"), 
			Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;			
    	}
    	
    	// A non-numeric latitude or longitude stops the save here, before parada is changed.
    	if(!validarLatitudeLongitude()){
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.latitudeLongitude"), 
			Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;			
    	}

		// Cargar propiedades alteradas
		try {
			// Nodo padrao
			Nodo nodoCentral = lsNodo.get(0);
			// Every saved stop gets the first node returned by nodoService.obtenerTodos(),
			// replacing whatever node it had.
			this.parada.setNodo(nodoCentral);
	
			this.parada.setIndVendeTotem(chkVendeTotem.isChecked());
			this.parada.setIndVisibleInternet(chkVendeInternet.isChecked());
			this.parada.setIndIntegracaoW2i(chkIntegracaoW2i.isChecked());
			this.parada.setIndDisponibleTotalBus(chkDisponibleTotalbus.isChecked());
			
			// Each coordinate is reset before parsing so that a cleared box stores null. For
			// example, "-23.55" becomes BigDecimal -23.55, while "" or "  " leaves null.
			this.parada.setLatitude(null);
			if(StringUtils.isNotBlank(txtLatitude.getValue())){
				this.parada.setLatitude(new BigDecimal(txtLatitude.getValue()));
			}
			this.parada.setLongitude(null);
			if(StringUtils.isNotBlank(txtLongitude.getValue())){
				this.parada.setLongitude(new BigDecimal(txtLongitude.getValue()));
			}
			
			Comboitem cbImpresionLayoutConfig = cmbImpresionLayoutConfig.getSelectedItem();
			// The layout is nulled first and set only from a selected item, so an unselected combo
			// clears any stored layout.
			this.parada.setImpresionLayoutConfig(null);
			if(cbImpresionLayoutConfig != null){
				this.parada.setImpresionLayoutConfig((ImpresionLayoutConfig)cbImpresionLayoutConfig.getValue());
			}
			
			Comboitem cbImpresionLayoutEmailConfig = cmbImpresionLayoutEmailConfig.getSelectedItem();
			this.parada.setImpresionLayoutEmailConfig(null);
			if(cbImpresionLayoutEmailConfig != null){
				this.parada.setImpresionLayoutEmailConfig((ImpresionLayoutConfig)cbImpresionLayoutEmailConfig.getValue());
			}

			// Only an empty grouping text clears the grouping. Any other text leaves parada's
			// grouping as this handler found it.
			if("".equals(cmbAgruparParada.getValue())) {
				this.parada.setAgrupamentoParada(null);
			}			
			
			//atualiza a cidade da asistencia de viaje selecionada
			if (cmbCiudadAsistenciaViaje.getSelectedItem() != null && cmbCiudadAsistenciaViaje.getSelectedItem().getValue() != null) {
				// Stores the chosen remote city's id as text, plus its name. With no selection,
				// the stored city is left unchanged.
				Comboitem cbiAsistenciaViaje = cmbCiudadAsistenciaViaje.getSelectedItem();

				if (cbiAsistenciaViaje != null) {
					BuscaCiudadItem ciudad = (BuscaCiudadItem) cbiAsistenciaViaje.getValue();

					if (ciudad != null) {
						this.parada.setAsistViajeCidadeId(ciudad.getId_ciudad().toString());
						this.parada.setAsistViajeNomCiudad(ciudad.getNom_ciudad());
					}
				}
			}
	    	
			// Receives whether the stop is new, evaluated before suscribirActualizar runs, so it
			// reflects the state prior to saving.
			cmbCiudad.getValue(this.parada.getParadaId() == null);
			this.paradaService.suscribirActualizar(this.parada);
			
			// Each link is pointed at the just-saved parada before its insert or update, so links
			// added while the stop was still new get its reference.
			if(parada.getParadaEmpresas()!=null){
				for(ParadaEmpresa paradaEmpersa:parada.getParadaEmpresas()){
					paradaEmpersa.setParada(parada);
					paradaEmpresaService.actualizacionOrSuscribir(paradaEmpersa);
				}
			}
			
			// Replaces the stop's row in the caller's list with the saved entity.
			paradaList.updateItem(parada);
			
			Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.suscribirOK"), 
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);			
			closeWindow();
		}
		catch(BusinessException ex) {
			Messagebox.show(ex.getLocalizedMessage(), 
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
    
	/**
	 * Asks for confirmation, deletes through paradaService, and on success removes the stop from
	 * the parent list and closes. A dependency error shows its own message, and any other error is
	 * logged and shown as a generic message.
	 */
	public void onClick$btnApagar(Event ev){
		try{
	    	int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarPergunta"), 
	    			Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.YES|Messagebox.NO, "z-msgbox z-msgbox-question");
	    	if(resp == Messagebox.YES){
	    		paradaService.borrar(parada);
				Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarOK"), 
						Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				paradaList.removeItem(parada);
				closeWindow();

	    	}
		} catch (RegistroConDependenciaException ex) {	
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("editarCatalogoDeParadaController.window.title"), "z-msgbox z-msgbox-information");
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), "z-msgbox z-msgbox-information");
		}
    }
	
	/**
	 * Builds a code link from the typed text and the selected agency and adds it to parada in
	 * memory only; no service is called here. An agency must be selected first.
	 */
	public void onClick$btnAdicionarCodOrgaoConcedente(Event ev) throws InterruptedException{
    	ParadaCodOrgaoConcedente codigo = new ParadaCodOrgaoConcedente();
    	codigo.setCodigo(txtCodOrgaoConcedente.getText());
		codigo.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
		codigo.setParada(parada);
    	
    	parada.addCodOrgaoConcedente(codigo);
    	
		codOrgaosConcedentesList.setData(parada.getCodigosOrgaosConcedentes());
	}
		
	/**
	 * Removes the selected code from parada, from the grid and from storage at once, without
	 * waiting for save. Any failure is logged and shown as a generic error.
	 */
	public void onClick$btnRemoverCodOrgaoConcedente(Event ev) throws InterruptedException{
		
		try{
			if (codOrgaosConcedentesList.getSelected() != null) {				
				int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarCodigoOrgaoConcedentePergunta"), 
						Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
				if(resp == Messagebox.YES){
					
					ParadaCodOrgaoConcedente codigo = (ParadaCodOrgaoConcedente) codOrgaosConcedentesList.getSelected();
			    	parada.removeCodOrgaoConcedente(codigo);
					codOrgaosConcedentesList.removeItem(codigo);
					paradaCodOrgaoConcedenteService.borrar(codigo);
					
					Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.msg.borrarCodigoOrgaoConcedenteOk"),
							Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
		    }
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}	
	
	/**
	 * Loads the selected company's travel-assistance cities. It gets a token for the company id,
	 * asks for the cities with that token, and rebinds the combo to the refilled list. Errors are
	 * only logged.
	 */
	public void onChange$cmbEmpresa(Event ev){
		
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		
		if(cbiEmpresa != null){
			try {
				Empresa empresa = (Empresa) cbiEmpresa.getValue();
				
				if(empresa != null){				
					AsistenciaDeViajeToken retorno = asistenciaDeViajeService.getToken(empresa.getEmpresaId());
					String token = retorno.getAccess_token();
					
					BuscaCiudadResponse ciudades = asistenciaDeViajeService.buscarCidades(token, empresa.getEmpresaId());
					
					if(ciudades != null){
						lsCiudadAsistenciaViaje.clear();
						lsCiudadAsistenciaViaje.addAll(ciudades.getData());
						// Passing true makes the model work live over lsCiudadAsistenciaViaje
						// rather than over a copy.
						BindingListModelList list = new BindingListModelList(lsCiudadAsistenciaViaje, true);
						
						cmbCiudadAsistenciaViaje.setModel(list);
					}					
				}
				
				// Reached when a selected company item is processed, even if its value or the city
				// response is null. An exception in the remote calls skips this line, so the combo
				// stays disabled.
				cmbCiudadAsistenciaViaje.setDisabled(false);
			}
			catch (Exception e) {
				log.error(e.getMessage(), e);
			}			
		}
	}
	
	/**
	 * Sets only the stored city name as combo text. The combo has no model yet, so no item is
	 * selected until a company is chosen.
	 */
	private void preencheAsistenciaViaje() {
		
		if(parada != null && parada.getAsistViajeCidadeId() != null) {
			cmbCiudadAsistenciaViaje.setValue(parada.getAsistViajeNomCiudad());
		}
					
	}
	
	/**
	 * Accessors for the lookup lists and widgets. The lists are the ones loaded in doAfterCompose.
	 */
	public List<Nodo> getLsNodo() {
		return lsNodo;
	}

	public void setLsNodo(List<Nodo> lsNodo) {
		this.lsNodo = lsNodo;
	}

	public List<TipoParada> getLsTipoParadas() {
		return lsTipoParadas;
	}

	public void setLsTipoParadas(List<TipoParada> lsTipoParadas) {
		this.lsTipoParadas = lsTipoParadas;
	}

	public List<OrgaoConcedente> getLsOrgaosConcedentes() {
		return lsOrgaosConcedentes;
	}

	public void setLsOrgaosConcedentes(List<OrgaoConcedente> lsOrgaosConcedentes) {
		this.lsOrgaosConcedentes = lsOrgaosConcedentes;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}
	
	public Combobox getCmbCiudadAsistenciaViaje() {
		return cmbCiudadAsistenciaViaje;
	}

	public void setCmbCiudadAsistenciaViaje(Combobox cmbCiudadAsistenciaViaje) {
		this.cmbCiudadAsistenciaViaje = cmbCiudadAsistenciaViaje;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<BuscaCiudadItem> getLsCiudadAsistenciaViaje() {
		return lsCiudadAsistenciaViaje;
	}

	public void setLsCiudadAsistenciaViaje(
			List<BuscaCiudadItem> lsCiudadAsistenciaViaje) {
		this.lsCiudadAsistenciaViaje = lsCiudadAsistenciaViaje;
	}

	public List<AgrupamentoParada> getLsAgrupamentoParada() {
		return lsAgrupamentoParada;
	}

	public void setLsAgrupamentoParada(List<AgrupamentoParada> lsAgrupamentoParada) {
		this.lsAgrupamentoParada = lsAgrupamentoParada;
	}

	/**
	 * With the state-in-name setting off, any name passes. With it on, the name must contain "- "
	 * followed by a state code: "Centro - SP" passes and "Centro SP" fails.
	 */
	public boolean validaNome(){
		
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.VALIDA_ESTADO_NO_NOME_LOCALIDADE.getDescricao())){
			return true;
		}
		
		boolean isValid = false;		
		for(EstadosBrasilEnum e : EstadosBrasilEnum.values()){
			// This is a plain substring check, so "Centro - SPA" also matches SP.
			if(txtNome.getValue().contains("- " + e.toString())){
				isValid = true;
				break;
			}
		}
		return isValid;
	}
	
	/**
	 * The 27 codes that validaNome accepts after "- ".
	 */
	public static enum EstadosBrasilEnum {		
		AC, AL, AP, AM, BA, CE, DF, ES, GO, MA, MT, MS, MG, PA, PB, PR, PE, PI, RR, RO, RJ, RN, RS, SC, SP, SE, TO
	}
	
	/**
	 * Returns true when each non-blank coordinate parses as a BigDecimal, and blank values count
	 * as valid. For example, "12,5" fails because BigDecimal expects a dot, while "1e3" passes.
	 */
	public boolean validarLatitudeLongitude(){
		try{
			String latitude = txtLatitude.getValue();
			if(StringUtils.isNotBlank(latitude)){
				new BigDecimal(latitude);
			}
			
			String longitude = txtLongitude.getValue();
			if(StringUtils.isNotBlank(longitude)){
				new BigDecimal(longitude);
			}
			
			return true;
			
		}catch(Exception e){
			// valor nao numerico
		}
		return false;
	}	
	
	/**
	 * Geocodes the typed address through revenueConfigService. A result with both coordinates
	 * fills latitude, longitude and the resolved address, and anything else shows a no-result
	 * message. A blank address does nothing.
	 */
	public void onClick$btnGeoPesquisa(Event ev) throws InterruptedException{
		txtGeoEndereco.getValue();
		try{
			if(StringUtils.isNotBlank(txtGeoEndereco.getText())){
				RevenueGeoloc revenueGeoloc = revenueConfigService.pesquisarGeoloc(txtGeoEndereco.getValue());
				if(revenueGeoloc!=null && revenueGeoloc.isLatitudeAndLongitude()){
					txtLatitude.setValue(revenueGeoloc.getLatitude().toString());
					txtLongitude.setValue(revenueGeoloc.getLongitude().toString());
					txtGeoEnderecoLoc.setValue(revenueGeoloc.getEnderecoCompleto());
				}else{
					Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.RevenueGeolocSemResultado.value"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
		}catch(BusinessException e){
			log.error(Labels.getLabel(e.getMessage()), e);
			Messagebox.show(e.getMessage(), Labels.getLabel(e.getMessage()), Messagebox.OK, Messagebox.ERROR);
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Clears only the coordinate and resolved-address boxes. Parada keeps its values until a save
	 * reads the empty boxes and stores null.
	 */
	public void onClick$btnGeoLimpar(Event ev) throws InterruptedException{
		txtLatitude.setValue("");
		txtLongitude.setValue("");
		txtGeoEnderecoLoc.setValue("");
	}
	
	/**
	 * Accepts a trimmed, all-digit value of 1 or more and returns. Anything else refocuses the
	 * box, shows an error and clears it.
	 */
	public void onBlur$txtEquivalencia(Event ev) throws InterruptedException {
	    // Verifica se eh numerico
		String valor = txtEquivalencia.getValue().trim();
		if(!txtEquivalencia.getText().equals("") && StringUtils.isNumeric(valor)
				&& (!StringUtils.isNumeric(valor) || Integer.valueOf(valor)>=1)){
			return;
		}
		txtEquivalencia.setFocus(true);
		txtEquivalencia.setErrorMessage("Valor Inválido");
		txtEquivalencia.setText("");
	}
	
	/**
	 * Adds a company equivalence in memory after the same 1-or-more digit check as the blur
	 * handler, applied here to the untrimmed text. A company already in the grid is rejected with
	 * a message, and errors are only logged.
	 */
	public void onClick$btnAdicionarEmpresaParada(Event ev) throws InterruptedException{
		cmbEmpresaEquivalencia.getValue();
    	try {
    		// For example, "0" and "abc" are rejected, while "15" becomes equivalence id 15.
    		if(txtEquivalencia.getText().equals("")||!StringUtils.isNumeric(txtEquivalencia.getText())||(StringUtils.isNumeric(txtEquivalencia.getText())&&Integer.valueOf(txtEquivalencia.getText())<1)){
    			txtEquivalencia.setFocus(true);
    			txtEquivalencia.setErrorMessage("Valor Inválido");
    			txtEquivalencia.setText("");
    			return;
    		}
			ParadaEmpresa paradaEmpresa = new ParadaEmpresa();
			paradaEmpresa.setEquivalenciaId(Integer.valueOf(txtEquivalencia.getText()));
			paradaEmpresa.setParada(parada);
			paradaEmpresa.setEmpresa((cmbEmpresaEquivalencia.getSelectedItem() != null && cmbEmpresaEquivalencia.getSelectedItem().getValue() != null) ? (Empresa)cmbEmpresaEquivalencia.getSelectedItem().getValue() : null);			
			if(existeParadaEmpresa(paradaEmpresa)){
				Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.existeParadaEmpresa"), 
				Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);			
				return;
			}
			parada.addParadaEmpresas(paradaEmpresa);
			// The grid is reloaded from parada's list so it shows the new link. The link is stored
			// only when save runs its ParadaEmpresa loop.
			paradasEmpresasList.setData(parada.getParadaEmpresas());
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}
	
	/**
	 * Removes the selected equivalence from parada, from the grid and from storage at once,
	 * independent of save. Failures are logged and shown as a generic error.
	 */
	public void onClick$btnRemoverEmpresaParada(Event ev) throws InterruptedException{
		try{
			if (paradasEmpresasList.getSelected() != null) {				
				int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.MSG.borrarPergunta"), 
						Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
				if(resp == Messagebox.YES){
					
					ParadaEmpresa codigo = (ParadaEmpresa) paradasEmpresasList.getSelected();
			    	parada.removeParadaEmpresas(codigo);
			    	paradasEmpresasList.removeItem(codigo);
			    	paradaEmpresaService.borrar(codigo);
					
					Messagebox.show(Labels.getLabel("editarCatalogoDeParadaController.msg.borrarParadaEmpresa"),
							Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
		    }
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Compares company ids against the grid's rows, allowing one equivalence per company. For
	 * example, a second entry for the same company with a different equivalence id is reported as
	 * existing.
	 */
	private boolean existeParadaEmpresa(ParadaEmpresa paradaEmpresa){
		List<ParadaEmpresa> ls=paradasEmpresasList.getListData();
		for(ParadaEmpresa p:ls){
			if(p.getEmpresa().getEmpresaId().equals(paradaEmpresa.getEmpresa().getEmpresaId())){
				return true;
			}
		}
		return false;
	}
	
}
