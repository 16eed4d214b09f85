/*
 * Drives a ZK window that edits one toll booth: it shows and saves the booth's outbound and return
 * amounts, and lists, adds and removes the booth's active fixed prices per granting body and
 * service class. The booth and the parent window's list box arrive as execution arguments. Save
 * and delete go through the services and then update that parent list so it matches without a
 * reload. Fixed prices are stored as soon as they are added, and adding one first stores the booth
 * itself, so a new booth is persisted before its first price. Further helpers check a candidate
 * exception's dates, hours and weekdays, and one of them checks it against the exceptions loaded
 * from the booth at startup.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.CasetaPeajeExcepcionService;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PrecioFixoPedagioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPrecoFixoPedagio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

/**
 * Controller for editing a toll booth (caseta de peaje) and its fixed toll prices.
 */
@Controller("editarCasetaPeajeController")
@Scope("prototype")
public class EditarCasetaPeajeController extends MyGenericForwardComposer {

	@Autowired
	private CasetaPeajeService casetaPeajeService;
	
	@Autowired
	private CasetaPeajeExcepcionService casetaPeajeExcepcionService;

	/**
	 * The booth being edited. It comes from the "casetaPeaje" argument or is a fresh instance, and
	 * every handler reads and writes this same object.
	 */
	private CasetaPeaje casetaPeaje;
	/**
	 * The parent window's list box, passed in as an argument. Handlers add, update or remove the
	 * booth in it after each service call.
	 */
	private MyListbox casetaPeajeList;
	private MyListbox casetaPeajeExcepcionList;
	private MyListbox lsPrecoFixoPedagio;
	private Button btnApagar;
	private MyTextbox descricaoPracaPedagio;
	private MyTextboxDecimal quantiaIda;
	private MyTextboxDecimal quantiaVolta;
	private MyTextboxDecimal valorFixo;

	private static final Logger logger = Logger.getLogger(EditarCasetaPeajeController.class);
	
	/**
	 * Taken from the booth in doAfterCompose. isCasetaPeajeExcepcionValida scans it for clashes.
	 */
	private List<CasetaPeajeExcepcion> lsCasetaPeajeExcepcion = new ArrayList<CasetaPeajeExcepcion>();
	private List<CasetaPeajeExcepcion> casetaPeajeExcepcionToDelete = new ArrayList<CasetaPeajeExcepcion>();

	@Autowired
	private transient PagedListWrapper<PrecioFixoPedagio> plwPrecoFixoPedagio;
	/**
	 * Its page size sets how many price rows each query page holds in refreshLista.
	 */
	private Paging pagingPrecoFixoPedagio;
	
	@Autowired 
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired 
	private ClaseServicioService claseServicioService;
	
	@Autowired 
	private PrecioFixoPedagioService precioFixoPedagioService;
	
	/**
	 * Same service type as casetaPeajeService. Only the fixed-price save handler calls it, to
	 * store the booth before a price.
	 */
	@Autowired 
	private CasetaPeajeService casetaPaejeService;
	
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbClaseServicio;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<ClaseServicio> lsClaseServicio;
	
	/**
	 * The price row last double-clicked. It is replaced on every double-click, with null when no
	 * row is selected.
	 */
	private PrecioFixoPedagio precioEdicao = new PrecioFixoPedagio();
	private CasetaPeajeExcepcion casetaPeajeExcepcion;

	public Combobox getCmbOrgaoConcedente() { return cmbOrgaoConcedente; }
	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) { this.cmbOrgaoConcedente = cmbOrgaoConcedente; }

	public Combobox getCmbClaseServicio() { return cmbClaseServicio; }
	public void setCmbClaseServicio(Combobox cmbClaseServicio) { this.cmbClaseServicio = cmbClaseServicio; }

	public List<OrgaoConcedente> getLsOrgaoConcedente() { return lsOrgaoConcedente; }
	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) { this.lsOrgaoConcedente = lsOrgaoConcedente; }

	public List<ClaseServicio> getLsClaseServicio() { return lsClaseServicio; }
	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) { this.lsClaseServicio = lsClaseServicio; }

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Option lists for the granting-body and service-class combo boxes, exposed through the
		// getters below.
		lsOrgaoConcedente = this.orgaoConcedenteService.obtenerTodos();
		lsClaseServicio = this.claseServicioService.obtenerTodos();

		// obtener datos enviados por argumento para edition=editar, para o para creación=nuevo
		this.casetaPeaje = (CasetaPeaje) Executions.getCurrent().getArg().get("casetaPeaje");
		// A missing argument means creation. The empty booth has no id, which later hides the
		// delete button and makes save insert instead of update.
		if (this.casetaPeaje == null) {
			this.casetaPeaje = new CasetaPeaje();
		}
		this.casetaPeajeList = (MyListbox) Executions.getCurrent().getArg().get("casetaPeajeList");
		
		// The renderer is set before refreshLista fills the list, so the first page of prices is
		// drawn with it.
		this.lsPrecoFixoPedagio.setItemRenderer(new RenderPrecoFixoPedagio());
		
		// On double-click, the selected price is copied into the class, granting-body and value
		// fields. Nothing happens when no row is selected.
		this.lsPrecoFixoPedagio.addEventListener("onDoubleClick", new EventListener(){
			public void onEvent(Event event) throws Exception {
				precioEdicao = (PrecioFixoPedagio) lsPrecoFixoPedagio.getSelected();
				if (precioEdicao != null) {
					preencheFormPrecoFixo(precioEdicao);
				}
			}
		});
		
		// Runs after casetaPeaje is resolved, because the price query filters on the booth's id.
		refreshLista();

		this.lsCasetaPeajeExcepcion = this.casetaPeaje.getLsCasetaPeajeExcepcion();


		// A booth without an id has nothing stored to delete, so the delete button is hidden.
		if (this.casetaPeaje.getCasetaPeajeId() == null) {
			this.btnApagar.setVisible(Boolean.FALSE);
		}

		this.carregarValores(this.casetaPeaje);

		descricaoPracaPedagio.focus();
	}

	/**
	 * Fills the combo boxes by description text and shows the value with a decimal comma, e.g.
	 * 12.50 is shown as 12,50.
	 */
	private void preencheFormPrecoFixo(PrecioFixoPedagio precioEdicao) {
		this.cmbClaseServicio.setValue(precioEdicao.getClasseId().getDescclase());
		this.cmbOrgaoConcedente.setValue(precioEdicao.getOrgaoConcedenteId().getDescOrgao());
		this.valorFixo.setValue(precioEdicao.getValorFixo().toString().replace(".", ","));
	}
	
	private void limparFormPrecoFixo() {
		this.cmbClaseServicio.setValue("");
		this.cmbOrgaoConcedente.setValue("");
		this.valorFixo.setValue("");
	}
	
	/**
	 * Rebuilds the paged query for the booth's prices and rebinds it to the list box and paging
	 * bar. Handlers call it after any price is added or removed.
	 */
	private void refreshLista() {
		HibernateSearchObject<PrecioFixoPedagio> pesquisaPrecoFixoPedagio = new HibernateSearchObject<PrecioFixoPedagio>(
				PrecioFixoPedagio.class, pagingPrecoFixoPedagio.getPageSize());
		pesquisaPrecoFixoPedagio.addFilterEqual("activo", true);
		// A booth not yet saved has no id, so the filter uses 0 in its place. Once the booth is
		// saved, later refreshes use its real id.
		if(casetaPeaje.getCasetaPeajeId() == null)
			pesquisaPrecoFixoPedagio.addFilterEqual("pracaPedagioId.casetaPeajeId", 0);
		else pesquisaPrecoFixoPedagio.addFilterEqual("pracaPedagioId.casetaPeajeId", casetaPeaje.getCasetaPeajeId());
		plwPrecoFixoPedagio.init(pesquisaPrecoFixoPedagio, lsPrecoFixoPedagio, pagingPrecoFixoPedagio);
	}
	
	/**
	 * Funcion para asignar los importes de la caseta a la pantalla.
	 * 
	 * @param casetaPeaje
	 */
	private void carregarValores(CasetaPeaje casetaPeaje) {
		if (casetaPeaje != null) {
			// Amounts are shown with a decimal comma. A null amount is shown as "0,0", so the
			// decimal box never starts empty.
			quantiaIda.setValue(casetaPeaje.getImporteIda() != null?casetaPeaje.getImporteIda().toString().replace(".", ","): "0,0");
			quantiaVolta.setValue(casetaPeaje.getImporteVuelta() != null?casetaPeaje.getImporteVuelta().toString().replace(".", ","): "0,0");			
		}
	}
	
	/**
	 * Events to take place when "Salvar" button is clicked. It updates or creates a record in database.
	 * @throws InterruptedException 
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		this.descricaoPracaPedagio.getValue();
		
		try {
			// The service decides whether the booth's description is acceptable. When it is not,
			// nothing is stored and only a warning is shown.
			Boolean pracaPedagioValida = this.casetaPeajeService.validarDescricaoCasetaPeaje(this.casetaPeaje);
			if (pracaPedagioValida) {
				// No id means the booth was never stored: it is inserted and appended to the
				// parent list. Otherwise it is updated and its row in the parent list is
				// refreshed.
				if (this.casetaPeaje.getCasetaPeajeId() == null) {
					this.casetaPeaje.setImporteIda(this.quantiaIda.getValueDecimal());
					this.casetaPeaje.setImporteVuelta(this.quantiaVolta.getValueDecimal());
					this.casetaPeajeService.suscribir(this.casetaPeaje);
					this.casetaPeajeList.addItemNovo(this.casetaPeaje);
				} else {
					this.casetaPeaje.setImporteIda(this.quantiaIda.getValueDecimal());
					this.casetaPeaje.setImporteVuelta(this.quantiaVolta.getValueDecimal());
					this.casetaPeajeService.actualizacion(this.casetaPeaje);
					this.casetaPeajeList.updateItem(this.casetaPeaje);
				}
				Messagebox.show(Labels.getLabel("editarPracaPedagioController.MSG.suscribirOK"), Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The window closes only after a successful save.
				this.closeWindow();
			} else Messagebox.show(Labels.getLabel("MSG.Registro.Existe")
					, Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			
		} catch (Exception ex) {
			// Any failure in validation or persistence lands here. It is logged and reported, and
			// the window stays open with the entered data.
			logger.error("editarPracaPedagioController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}//:: btnSalvar ::
	
	/**
	 * Events for when "Borrar" button is clickd. It deletes a record in database.
	 * @throws InterruptedException 
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		// A booth still used by route sequences is not deleted. The user gets an error listing
		// those routes instead.
		if (CollectionUtils.isNotEmpty(this.casetaPeaje.getLsRutaSecuencia())) {
			String[] linhas = new String[this.casetaPeaje.getLsRutaSecuencia().size()];
			for (int i = 0 ; i < this.casetaPeaje.getLsRutaSecuencia().size() ; i++) {
				if (this.casetaPeaje.getLsRutaSecuencia().get(i).getRuta() != null) {
					// Each entry is quoted as "id - description" and is used as an argument for
					// the message label.
					linhas[i] = "\"" + this.casetaPeaje.getLsRutaSecuencia().get(i).getRuta().getRutaId() + " - " + this.casetaPeaje.getLsRutaSecuencia().get(i).getRuta().getDescruta() + "\"";
				}
			}
			
			if (linhas.length > 0) {
				// The regular expression removes any placeholder left unfilled, such as {3}, when
				// the label has more slots than there are routes.
				Messagebox.show(Labels.getLabel("editarPracaPedagioController.borrar.MSG.linha", linhas).replaceAll("\\{\\w\\}", ""), Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.OK, Messagebox.ERROR);
				return;
			}
		}
		
		// The booth is deleted only when the user answers YES. Any other answer leaves it
		// untouched.
		int opcao = Messagebox.show(Labels.getLabel("editarPracaPedagioController.btnFechar.MSG.Deseja.Borrar"), Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);  
        switch (opcao) {  
            case Messagebox.YES:  
                // The database row is deleted first, then the row in the parent list, then the
                // window closes.
                this.casetaPeajeService.borrar(this.casetaPeaje);
        		this.casetaPeajeList.removeItem(this.casetaPeaje);
        		Messagebox.show(Labels.getLabel("editarPracaPedagioController.btnFechar.MSG.borrarOK"), Labels.getLabel("editarPracaPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        		this.closeWindow();
                break;  
            default:  
                return;  
        }
	}
	
	public void onClick$btnSalvarPrecoFixo(Event ev) throws InterruptedException {
		PrecioFixoPedagio pfp = new PrecioFixoPedagio();
		
		// ValidaR Orgao Concedente 
		Comboitem orgaoConcedente = cmbOrgaoConcedente.getSelectedItem();
		// A granting body must be chosen from the list. Text typed without selecting an item
		// leaves getSelectedItem null, and the handler stops here.
		if (orgaoConcedente == null) {
			Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.MSG.orgaoObrigatorio"), 
					Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return;
		}
		// Validar Clase Servicio
		pfp.setOrgaoConcedenteId((OrgaoConcedente)orgaoConcedente.getValue());
		Comboitem claseServicio = cmbClaseServicio.getSelectedItem();
		// A service class must be chosen the same way before the price can be built.
		if (claseServicio == null) {
			Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.MSG.claseObrigatorio"), 
					Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return;
		}
		pfp.setClasseId((ClaseServicio)claseServicio.getValue());
		// The new price is tied to the booth being edited, stamped with the logged-in user and the
		// current time, and marked active so the refreshed list shows it.
		pfp.setValorFixo(valorFixo.getValueDecimal());
		pfp.setPracaPedagioId(casetaPeaje);
		Usuario usuarioLogado = UsuarioLogado.getUsuarioLogado();
		pfp.setUsuarioId(usuarioLogado.getUsuarioId());
		pfp.setActivo(true);
		pfp.setFecmodif(new Date());
		
		
		// The service decides whether this price may be added. When it refuses, nothing is stored,
		// not even the booth.
		Boolean inserir = this.precioFixoPedagioService.validarInclusaoPrecoFixo(pfp);
		if (inserir) {
			// Captured before the save, because saving a new booth can give it an id, and then the
			// new-booth case could no longer be detected.
			boolean novaCaseta = this.casetaPeaje.getCasetaPeajeId() == null;
			// The booth is stored before the price, so the price refers to a persisted booth even
			// when the booth was new.
			this.casetaPaejeService.suscribirOrActualizacion(casetaPeaje);
			if (novaCaseta) {
				this.casetaPeajeList.addItemNovo(this.casetaPeaje);
			}
			this.precioFixoPedagioService.suscribir(pfp);
			Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.MSG.suscribirOK"), 
					Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			// The refresh runs after both saves, so a new booth's query now filters on its real id
			// and the added price appears.
			this.refreshLista();
			this.limparFormPrecoFixo();
		} else {
			Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.MSG.suscribirNO"), 
					Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
		 
	}
	
	public void onClick$btnRemoverPrecoFixo(Event ev) throws InterruptedException {
		int opcao = Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.btnFechar.MSG.Deseja.Borrar"), 
				Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);  
        switch (opcao) {  
        case Messagebox.YES:
        	// Takes the row currently selected in the price list. The price is removed from the
        	// booth's in-memory collection and deleted through the service, then the list is
        	// reloaded.
        	PrecioFixoPedagio precioFixoPedagio = (PrecioFixoPedagio) this.lsPrecoFixoPedagio.getSelected();
        	this.casetaPeaje.getLsPrecoFixoPedagio().remove(precioFixoPedagio);
            this.precioFixoPedagioService.borrar(precioFixoPedagio);
            this.refreshLista();
        	Messagebox.show(Labels.getLabel("editarPrecoFixoPedagioController.btnFechar.MSG.borrarOK"), 
        			Labels.getLabel("editarPrecoFixoPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
        }
	}
	
	
	/**
	 * Checks that the sale start is not after the sale end. An equal start and end count as valid.
	 */
	private boolean isDataValida(CasetaPeajeExcepcion cpe) {
		if (cpe.getFecVentaIni().after(cpe.getFecVentaFin())) {
			return false;
		}
		return true;

	}
	
	/**
	 * Rejects an end hour of exactly 00:00:00 by reading the hour, minute and second fields of the
	 * end time.
	 */
	private boolean validaHoraFinal(CasetaPeajeExcepcion cpe) {
		if ((cpe.getHoraFin().getHours() == 0) && (cpe.getHoraFin().getMinutes() == 0)
				&& (cpe.getHoraFin().getSeconds() == 0)) {
			return false;
		}

		return true;
	}
	
	/**
	 * Requires the start to be strictly earlier than the end. For example, 09:00 to 09:00 fails,
	 * and so does 10:00 to 08:00.
	 */
	private boolean validaHoras(CasetaPeajeExcepcion cpe) {
		if (cpe.getHoraIni().after(cpe.getHoraFin())
				|| (cpe.getHoraIni().compareTo(cpe.getHoraFin()) == 0)) {
			return false;
		}

		return true;
	}

	
	/**
	 * Returns true on the first weekday flagged in both exceptions. It returns false only when
	 * none of the seven days is shared.
	 */
	private boolean isDiasCasetaPeajeExcepcionCoincidencia(CasetaPeajeExcepcion novaCasetaPeajeExcepcion, CasetaPeajeExcepcion cpe) {
		if (novaCasetaPeajeExcepcion.getINDDOMINGO() && cpe.getINDDOMINGO()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDLUNES() && cpe.getINDLUNES()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDMARTES() && cpe.getINDMARTES()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDMIERCOLES() && cpe.getINDMIERCOLES()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDJUEVES() && cpe.getINDJUEVES()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDVIERNES() && cpe.getINDVIERNES()) {
			return true;
		}
		if (novaCasetaPeajeExcepcion.getINDSABADO() && cpe.getINDSABADO()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false as soon as an active exception matches the date and weekday condition and the
	 * new start or end hour falls inside that exception's hours. It returns true when no exception
	 * clashes, including when the list is empty.
	 */
	private boolean isCasetaPeajeExcepcionValida(CasetaPeajeExcepcion novaCasetaPeajeExcepcion) {
		
		for(CasetaPeajeExcepcion cpe : this.lsCasetaPeajeExcepcion) {
			
			if (cpe.getActivo()) {
				// active exception whose sale period overlaps and shares at least one weekday
				if (((DateUtil.inicioFecha(novaCasetaPeajeExcepcion.getFecVentaIni()).after(DateUtil.inicioFecha(cpe.getFecVentaIni())) 
						|| DateUtil.inicioFecha(novaCasetaPeajeExcepcion.getFecVentaIni()).compareTo(DateUtil.inicioFecha(cpe.getFecVentaIni())) == 0)
					&& DateUtil.inicioFecha(novaCasetaPeajeExcepcion.getFecVentaIni()).before(DateUtil.fimFecha(cpe.getFecVentaFin()))
							|| (DateUtil.inicioFecha(novaCasetaPeajeExcepcion.getFecVentaIni()).compareTo(DateUtil.fimFecha(cpe.getFecVentaFin())) == 0)
						|| (((DateUtil.fimFecha(novaCasetaPeajeExcepcion.getFecVentaFin()).before(DateUtil.fimFecha(cpe.getFecVentaFin())))) 
							|| DateUtil.fimFecha(novaCasetaPeajeExcepcion.getFecVentaFin()).compareTo(DateUtil.fimFecha(cpe.getFecVentaFin())) == 0)
							 	&& DateUtil.fimFecha(novaCasetaPeajeExcepcion.getFecVentaFin()).after(DateUtil.inicioFecha(cpe.getFecVentaIni()))
							|| (DateUtil.fimFecha(novaCasetaPeajeExcepcion.getFecVentaFin()).compareTo(DateUtil.inicioFecha(cpe.getFecVentaIni())) == 0))
								&& this.isDiasCasetaPeajeExcepcionCoincidencia(novaCasetaPeajeExcepcion, cpe)) {
						
						
						Calendar calNovaHoraIni = Calendar.getInstance();
						Calendar calNovaHoraFin = Calendar.getInstance();
						Calendar calEpvHoraIni = Calendar.getInstance();
						Calendar calEpvHoraFin = Calendar.getInstance();
					
						calNovaHoraIni.setTime(novaCasetaPeajeExcepcion.getHoraIni());
						calNovaHoraFin.setTime(novaCasetaPeajeExcepcion.getHoraFin());
						calEpvHoraIni.setTime(cpe.getHoraIni());
						calEpvHoraFin.setTime(cpe.getHoraFin());
						
						// Moves all four times to one fixed day, so only the time of day is
						// compared. Calendar months are zero-based, so 10 is November, and
						// set(year, month, date) keeps the hour fields.
						calNovaHoraIni.set(2000, 10, 10);
						calNovaHoraFin.set(2000, 10, 10);
						calEpvHoraIni.set(2000, 10, 10);
						calEpvHoraFin.set(2000, 10, 10);
						
						// Only the new exception's two endpoints are tested. For example, with an
						// existing range of 08:00 to 10:00, a new start of 10:00 clashes because
						// both bounds are inclusive.
						if (isWithinRange(calNovaHoraIni.getTime(), calEpvHoraIni.getTime(), calEpvHoraFin.getTime()) || 
								isWithinRange(calNovaHoraFin.getTime(), calEpvHoraIni.getTime(), calEpvHoraFin.getTime())) {
		 					return false;
						} 

				}	
				
			}
		}
		
		return true;
		
	}
	
	
	/**
	 * Compares millisecond values inclusively at both ends. A test date equal to the start or the
	 * end counts as inside.
	 */
	boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
		  return testDate.getTime() >= startDate.getTime() &&
		         testDate.getTime() <= endDate.getTime();
		}
	//:: Getters y Setters ::
	public MyTextbox getDescricaoPracaPedagio() {
		return descricaoPracaPedagio;
	}
	
	public void setDescricaoPracaPedagio(MyTextbox descricaoPracaPedagio) {
		this.descricaoPracaPedagio = descricaoPracaPedagio;
	}
	
	public MyTextboxDecimal getQuantiaIda() {
		return quantiaIda;
	}

	public void setQuantiaIda(MyTextboxDecimal quantiaIda) {
		this.quantiaIda = quantiaIda;
	}

	public MyTextboxDecimal getQuantiaVolta() {
		return quantiaVolta;
	}

	public void setQuantiaVolta(MyTextboxDecimal quantiaVolta) {
		this.quantiaVolta = quantiaVolta;
	}

	public CasetaPeaje getCasetaPeaje() {
		return casetaPeaje;
	}

	public void setCasetaPeaje(CasetaPeaje casetaPeaje) {
		this.casetaPeaje = casetaPeaje;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyListbox getCasetaPeajeList() {
		return casetaPeajeList;
	}

	public void setCasetaPeajeList(MyListbox casetaPeajeList) {
		this.casetaPeajeList = casetaPeajeList;
	}

	public MyListbox getLsPrecoFixoPedagio() {
		return lsPrecoFixoPedagio;
	}

	public void setLsPrecoFixoPedagio(MyListbox lsPrecoFixoPedagio) {
		this.lsPrecoFixoPedagio = lsPrecoFixoPedagio;
	}

	public PagedListWrapper<PrecioFixoPedagio> getPlwPrecoFixoPedagio() {
		return plwPrecoFixoPedagio;
	}

	public void setPlwPrecoFixoPedagio(
			PagedListWrapper<PrecioFixoPedagio> plwPrecoFixoPedagio) {
		this.plwPrecoFixoPedagio = plwPrecoFixoPedagio;
	}

	public Paging getPagingPrecoFixoPedagio() {
		return pagingPrecoFixoPedagio;
	}

	public void setPagingPrecoFixoPedagio(Paging pagingPrecoFixoPedagio) {
		this.pagingPrecoFixoPedagio = pagingPrecoFixoPedagio;
	}
	
}
