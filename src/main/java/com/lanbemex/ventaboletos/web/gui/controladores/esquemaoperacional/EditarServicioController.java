/*
 * Drives a ZK dialog that completes a run scheme (EsquemaCorrida) chosen by a caller and hands it
 * back to the caller's list. doAfterCompose takes the record, the target MyListbox and related
 * objects from the window's creation arguments. It loads the class and operating-role options and
 * fills the brand combo for the record's current class, and onChange$cmbClase refreshes that brand
 * list whenever the class changes. onClick$btnSalvar checks the required fields and rejects a run
 * number already tied to a grouping. It then copies the combo and spinner selections onto the
 * record, stamps audit and status fields, and adds the record to the list before closing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EsquemaAgrupacionService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.api.Spinner;

/**
 * Prototype scope makes each lookup of this controller return a fresh instance, holding its own
 * record and component fields.
 */
@Controller("editarServicioController")
@Scope("prototype")
public class EditarServicioController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Option lists for the dialog, read through the getters below. lsMarca is rebuilt by
	 * llenarMarcaPorClaseServicio each time the class changes and stays null until a class is
	 * known.
	 */
	private List<RolOperativo> lsRolOperativo;
	private List<Marca> lsMarca;
	
	@Autowired
	private RolOperativoService rolOperativoService;
	
	@Autowired
	private ClaseServicioService claseService;

	@Autowired
	private MarcaClaseServicioService marcaClaseServicioService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private EsquemaCorridaService esquemaCorridaService;

	@Autowired
	private EsquemaAgrupacionService esquemaAgrupacionService;

	/**
	 * Injected here, but doAfterCompose replaces it with the instance the caller passes in. The
	 * rest of this class only exposes it through its getter.
	 */
	@Autowired
	private EditarEsquemaAgrupacionController editarEsquemaAgrupacionController;

	/**
	 * Record being edited. onClick$btnSalvar may swap it for the stored record with the same run
	 * number, so after saving it may no longer be the object the caller passed.
	 */
	private EsquemaCorrida esquemaCorrida;
	private EsquemaAgrupacion esquemaAgrupacion;
	/**
	 * txtNumCorrida supplies the run number checked for duplicates. cantparados and the three
	 * combos supply the values copied onto the record on save.
	 */
	private Intbox txtNumCorrida;

	/**
	 * Caller's list, which receives the finished record through addItemNovo.
	 */
	private MyListbox esquemaCorridaList;

	private Spinner cantparados;
	private Combobox cmbRolOperativo;

	private Combobox cmbMarca;
	private Combobox cmbClase;
	private List<ClaseServicio> lsClase;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// All four values come from the argument map given when the window was created.
		// esquemaCorrida must be present, because later lines dereference it without a null check.
		esquemaCorrida = (EsquemaCorrida) Executions.getCurrent().getArg().get("esquemaCorrida");
		esquemaAgrupacion = (EsquemaAgrupacion) Executions.getCurrent().getArg().get("esquemaAgrupacion");
		esquemaCorridaList = (MyListbox) Executions.getCurrent().getArg().get("esquemaCorridaList");
		editarEsquemaAgrupacionController = 
				(EditarEsquemaAgrupacionController) Executions.getCurrent().getArg().get("editarEsquemaAgrupacionController");
		
		// Loads every service class except the one with id -1, which is left out of the class
		// options.
		lsClase = claseService.buscarTodosExceto(new Integer[] {-1});
		lsRolOperativo = rolOperativoService.obtenerTodos();
		// Fills the brand combo only when the record already has a class, as when an existing run
		// is opened.
		llenarMarcaPorClaseServicio();
    	 
		// A missing stop count is set to zero so the spinner starts at 0 instead of empty. The
		// save step later overwrites it with the spinner value.
		if (esquemaCorrida.getCantparados() == null) {
			esquemaCorrida.setCantparados(NumberUtils.INTEGER_ZERO);
		}
	}

	/**
	 * Asks marcaClaseServicioService for the brands linked to the record's current class and
	 * installs them as cmbMarca's model. With no class it returns early and leaves the combo's
	 * previous model in place, so brands from an earlier class stay listed.
	 */
	private void llenarMarcaPorClaseServicio() {
		if (esquemaCorrida.getClaseServicio() == null) {
			return;
		}

		lsMarca = marcaClaseServicioService.buscar(esquemaCorrida.getClaseServicio());
    	BindingListModelList l = new BindingListModelList(lsMarca, true);
		cmbMarca.setModel(l);
	}

	/**
	 * Ignores select-back events. The refresh reads the class already on esquemaCorrida, so the
	 * record must hold the new choice when this handler fires.
	 */
	public void onChange$cmbClase(InputEvent ev) {
		if (ev.isChangingBySelectBack()) {
			return;
		}

		llenarMarcaPorClaseServicio();
	}

	/**
	 * Checks run in order: run number, operating role, brand. The first missing one shows its
	 * warning and stops the save with nothing changed.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {		
		
		if (esquemaCorrida.getNumCorrida() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.numCorrida"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), 
							Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if (esquemaCorrida.getRolOperativo() == null) { 
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.rolOperativo"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), 
							Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if (esquemaCorrida.getMarca() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Marca"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), 
							Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
	
		//Aprovechando que estamos aqui verificamos que no estemos repitiendo corridas
		Boolean existeNumCorrida = true;
		// The duplicate test uses the value typed in txtNumCorrida, while the reload below uses
		// the number stored on esquemaCorrida.
		existeNumCorrida = esquemaCorridaService.buscarNumCorrida(txtNumCorrida.getValue(), null, false);
		
		if (existeNumCorrida) {
			// When the number exists, the stored run replaces the edited record, so every field
			// set below lands on that stored run. A stored run already assigned to a grouping
			// aborts the save with a warning.
			esquemaCorrida = esquemaCorridaService.obtenerByEsquemaCorrida(esquemaCorrida.getNumCorrida());
			if (esquemaCorrida.getEsquemaAgrupacionId() != null) {
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.AgrupacionCorrida"),
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), 
								Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
		}
		
		// Audit stamp: marks the record active and records the current time and the logged-in
		// user's id.
		esquemaCorrida.setActivo(Boolean.TRUE);
		esquemaCorrida.setFecmodif(Calendar.getInstance().getTime());
		esquemaCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		// Role, brand and stop count are taken from the widgets, overriding the record values
		// checked above. A class is copied only when one is selected; otherwise the record keeps
		// its current class.
		Comboitem ciRol = cmbRolOperativo.getSelectedItem();
		Comboitem ciMarca = cmbMarca.getSelectedItem();
		esquemaCorrida.setCantparados(cantparados.getValue());
			
		esquemaCorrida.setRolOperativo((RolOperativo) ciRol.getValue());
		esquemaCorrida.setMarca((Marca) ciMarca.getValue());

		Comboitem ciClase = cmbClase.getSelectedItem();
		ClaseServicio clase = null;
		if (ciClase != null) {
			clase = (ClaseServicio) ciClase.getValue();
			esquemaCorrida.setClaseServicio(clase);
		}

		// Both company fields are derived from the chosen brand's company. The literals P and A
		// are fixed run type and status codes set on every saved run.
		esquemaCorrida.setEmpresa(esquemaCorrida.getMarca().getEmpresa());
		esquemaCorrida.setEmpresa1(esquemaCorrida.getMarca().getEmpresa());
		esquemaCorrida.setTipocorrida("P");
		esquemaCorrida.setStatusCorrida("A");

		// No service save call happens here. The record is handed to the caller's list through
		// addItemNovo, then a confirmation is shown and the window closes.
		esquemaCorridaList.addItemNovo(esquemaCorrida);
		
		Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);

		closeWindow();
	}

	public List<RolOperativo> getLsRolOperativo() {
		return lsRolOperativo;
	}

	public void setLsRolOperativo(List<RolOperativo> lsRolOperativo) {
		this.lsRolOperativo = lsRolOperativo;
	}

	public RolOperativoService getRolOperativoService() {
		return rolOperativoService;
	}

	public void setRolOperativoService(
			RolOperativoService rolOperativoService) {
		this.rolOperativoService = rolOperativoService;
	}
	
	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public MarcaClaseServicioService getMarcaClaseServicioService() {
		return marcaClaseServicioService;
	}

	public void setMarcaClaseServicioService(
			MarcaClaseServicioService marcaClaseServicioService) {
		this.marcaClaseServicioService = marcaClaseServicioService;
	}

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public Intbox getTxtNumCorrida() {
		return txtNumCorrida;
	}

	public void setTxtNumCorrida(Intbox txtNumCorrida) {
		this.txtNumCorrida = txtNumCorrida;
	}

	public EsquemaCorridaService getEsquemaCorridaService() {
		return esquemaCorridaService;
	}

	public void setEsquemaCorridaService(EsquemaCorridaService esquemaCorridaService) {
		this.esquemaCorridaService = esquemaCorridaService;
	}

	public EsquemaAgrupacionService getEsquemaAgrupacionService() {
		return esquemaAgrupacionService;
	}

	public void setEsquemaAgrupacionService(EsquemaAgrupacionService esquemaAgrupacionService) {
		this.esquemaAgrupacionService = esquemaAgrupacionService;
	}

	public EsquemaAgrupacion getEsquemaAgrupacion() {
		return esquemaAgrupacion;
	}

	public void setEsquemaAgrupacion(EsquemaAgrupacion esquemaAgrupacion) {
		this.esquemaAgrupacion = esquemaAgrupacion;
	}

	public EditarEsquemaAgrupacionController getEditarEsquemaAgrupacionController() {
		return editarEsquemaAgrupacionController;
	}

	public void setEditarEsquemaAgrupacionController(
			EditarEsquemaAgrupacionController editarEsquemaAgrupacionController) {
		this.editarEsquemaAgrupacionController = editarEsquemaAgrupacionController;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public Spinner getCantparados() {
		return cantparados;
	}

	public void setCantparados(Spinner cantparados) {
		this.cantparados = cantparados;
	}

	public Combobox getCmbRolOperativo() {
		return cmbRolOperativo;
	}

	public void setCmbRolOperativo(Combobox cmbRolOperativo) {
		this.cmbRolOperativo = cmbRolOperativo;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	
}
