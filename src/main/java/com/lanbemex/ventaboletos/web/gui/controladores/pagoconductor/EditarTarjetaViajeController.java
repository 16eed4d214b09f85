/*
 * Drives a modal window for viewing, editing, deriving and deleting a trip card. doAfterCompose
 * reads the card, an optional derived card, the list and the search controller from the window
 * arguments. It then lets the base class wire the components, locks fields by the card's status
 * and payroll-send date, and loads the combo lists. Saving takes one of two paths: a derived card
 * gets every form value copied in and is stored with status M, while an existing card is updated
 * with status S. btnNovo reopens the same page with a fresh derived card, and btnApagar deletes
 * the card after a confirmation.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Conductor;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConductorService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Textbox;

@Controller("editarTarjetaViajeController")
@Scope("prototype")
public class EditarTarjetaViajeController extends MyGenericForwardComposer {

	/**
	 * Card shown in the window. When the caller passes none, it becomes the derived card, so later
	 * code assumes it is non-null.
	 */
	private TarjetaViaje tarjetaViaje;
	private MyListbox tarjetaViajeList;
	@Autowired
	private TarjetaViajeService tarjetaViajeService;
	private static Logger log = Logger.getLogger(EditarTarjetaViajeController.class);
	private List<Empresa>lsEmpresa;
	private List<Autobus>lsAutobus;
	private List<ClaseServicio>lsClaseServicio;
	private List<Conductor>lsConductor;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private AutobusService autobusService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private ConductorService conductorService;
	private Intbox txtCorrida;
	private Datebox fecTarjeta;
	private Textbox txtOrigen;
	private Textbox txtDestino;
	private Combobox cmbEmpresa;
	private Combobox cmbAutobus;
	private Combobox cmbRuta;
	private Intbox kms;
	private Combobox cmbClaseServicio;
	private Combobox cmbConductor;
	private Combobox cmbConductor1;
	private Intbox kmsOperador;
	private Button btnBusquedaCorrida;
	private Button btnNovo;
	private Button btnSalvar;
	private List<Marca> lsMarca;
	private BigDecimal tarjetaViajeRef;
	/**
	 * Derived card passed in by btnNovo. When present, saving copies the form into it and stores
	 * it through suscribir instead of updating tarjetaViaje.
	 */
	private TarjetaViaje tarjetaViajeAux;
	private Combobox cmbMarcas;
	@Autowired
	private MarcaService marcaService;
	private Combobox cmbSecuencia;
	/**
	 * Primary and secondary sequence labels in upper case, built in doAfterCompose.
	 */
	private List<String> lsSecuencia;
	/**
	 * Search screen whose list is refreshed after each successful save.
	 */
	private BusquedaTarjetaViajeController busquedaTarjetaViajeController;
	private Button btnApagar;
	@Autowired
	private ConstanteDAO	constanteDAO;
	
	public Button getBtnApagar() {
		return btnApagar;
	}
	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	public List<String> getLsSecuencia() {
		return lsSecuencia;
	}
	public void setLsSecuencia(List<String> lsSecuencia) {
		this.lsSecuencia = lsSecuencia;
	}
	public Combobox getCmbSecuencia() {
		return cmbSecuencia;
	}
	public void setCmbSecuencia(Combobox cmbSecuencia) {
		this.cmbSecuencia = cmbSecuencia;
	}
	public List<Marca> getLsMarca() {
		return lsMarca;
	}
	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}
	public MarcaService getMarcaService() {
		return marcaService;
	}
	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}
	public Combobox getCmbMarcas() {
		return cmbMarcas;
	}
	public void setCmbMarcas(Combobox cmbMarcas) {
		this.cmbMarcas = cmbMarcas;
	}
	public Button getBtnSalvar() {
		return btnSalvar;
	}
	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}
	public BigDecimal getTarjetaViajeRef() {
		return tarjetaViajeRef;
	}
	public void setTarjetaViajeRef(BigDecimal tarjetaViajeRef) {
		this.tarjetaViajeRef = tarjetaViajeRef;
	}
	public Button getBtnNovo() {
		return btnNovo;
	}
	public void setBtnNovo(Button btnNovo) {
		this.btnNovo = btnNovo;
	}
	public Button getBtnBusquedaCorrida() {
		return btnBusquedaCorrida;
	}
	public void setBtnBusquedaCorrida(Button btnBusquedaCorrida) {
		this.btnBusquedaCorrida = btnBusquedaCorrida;
	}
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}
	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
	public Combobox getCmbAutobus() {
		return cmbAutobus;
	}
	public void setCmbAutobus(Combobox cmbAutobus) {
		this.cmbAutobus = cmbAutobus;
	}
	public Combobox getCmbRuta() {
		return cmbRuta;
	}
	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}
	public Intbox getKms() {
		return kms;
	}
	public void setKms(Intbox kms) {
		this.kms = kms;
	}
	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}
	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}
	public Combobox getCmbConductor() {
		return cmbConductor;
	}
	public void setCmbConductor(Combobox cmbConductor) {
		this.cmbConductor = cmbConductor;
	}
	public Combobox getCmbConductor1() {
		return cmbConductor1;
	}
	public void setCmbConductor1(Combobox cmbConductor1) {
		this.cmbConductor1 = cmbConductor1;
	}
	public Intbox getKmsOperador() {
		return kmsOperador;
	}
	public void setKmsOperador(Intbox kmsOperador) {
		this.kmsOperador = kmsOperador;
	}
	public Textbox getTxtOrigen() {
		return txtOrigen;
	}
	public void setTxtOrigen(Textbox txtOrigen) {
		this.txtOrigen = txtOrigen;
	}
	public Textbox getTxtDestino() {
		return txtDestino;
	}
	public void setTxtDestino(Textbox txtDestino) {
		this.txtDestino = txtDestino;
	}
	public Intbox getTxtCorrida() {
		return txtCorrida;
	}
	public void setTxtCorrida(Intbox txtCorrida) {
		this.txtCorrida = txtCorrida;
	}
	public TarjetaViaje getTarjetaViaje() {
		return tarjetaViaje;
	}
	public void setTarjetaViaje(TarjetaViaje tarjeta) {
		this.tarjetaViaje = tarjeta;
	}
	public MyListbox getTarjetaViajeList() {
		return tarjetaViajeList;
	}
	public void setTarjetaViajeList(MyListbox tarjetaViajeList) {
		this.tarjetaViajeList = tarjetaViajeList;
	}
	public TarjetaViajeService getTarjetaViajeService() {
		return tarjetaViajeService;
	}
	public void setTarjetaViajeService(TarjetaViajeService tarjetaViajeService) {
		this.tarjetaViajeService = tarjetaViajeService;
	}
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	public List<Autobus> getLsAutobus() {
		return lsAutobus;
	}
	public void setLsAutobus(List<Autobus> lsAutobus) {
		this.lsAutobus = lsAutobus;
	}
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}
	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}
	public List<Conductor> getLsConductor() {
		return lsConductor;
	}
	public void setLsConductor(List<Conductor> lsConductor) {
		this.lsConductor = lsConductor;
	}
	public EmpresaService getEmpresaService() {
		return empresaService;
	}
	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}
	public AutobusService getAutobusService() {
		return autobusService;
	}
	public void setAutobusService(AutobusService autobusService) {
		this.autobusService = autobusService;
	}
	public ParadaService getParadaService() {
		return paradaService;
	}
	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}
	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}
	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}
	public ConductorService getConductorService() {
		return conductorService;
	}
	public void setConductorService(ConductorService conductorService) {
		this.conductorService = conductorService;
	}
	public Datebox getFecTarjeta() {
		return fecTarjeta;
	}
	public void setFecTarjeta(Datebox fecTarjeta) {
		this.fecTarjeta = fecTarjeta;
	}
	public void doAfterCompose(Component comp) throws Exception{
		// If both tarjetaViaje and tarjetaViajeAux are absent from the arguments, the
		// getTarjetaviajeId call below throws.
		tarjetaViaje = (TarjetaViaje)	Executions.getCurrent().getArg().get("tarjetaViaje");
		tarjetaViajeList = (MyListbox)	Executions.getCurrent().getArg().get("tarjetaViajeList");
		tarjetaViajeAux = (TarjetaViaje)	Executions.getCurrent().getArg().get("tarjetaViajeAux");
		// The key is spelled buesquedaTarjetaController, and btnNovo passes the controller on
		// under that same key.
		busquedaTarjetaViajeController = (BusquedaTarjetaViajeController)	Executions.getCurrent().getArg().get("buesquedaTarjetaController");
		if (tarjetaViaje == null){
			tarjetaViaje = tarjetaViajeAux;
		}
		// Components such as txtCorrida are used only after this call, which wires them into the
		// fields.
		super.doAfterCompose(comp);
		// The constant's text is parsed as a boolean: "true" in any case gives a nine-digit limit,
		// and any other value gives seven.
		txtCorrida.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);
		// Only stored cards get fields locked. A new derived card with no id keeps every field
		// editable.
		if (tarjetaViaje.getTarjetaviajeId() != null){
			
			// Status N or S and not yet sent to payroll: the bus combo is enabled, the two driver
			// combos are left as they are, most other inputs are locked, and the run search is
			// hidden.
			if ((tarjetaViaje.getIndstatustarjeta().equals("N") || tarjetaViaje.getIndstatustarjeta().equals("S"))
				&& tarjetaViaje.getFecenvionomina() == null){
				cmbEmpresa.setDisabled(true);
				kms.setDisabled(true);
				cmbClaseServicio.setDisabled(true);
				kmsOperador.setDisabled(true);
				cmbMarcas.setDisabled(true);
				cmbAutobus.setDisabled(false);
				txtOrigen.setDisabled(true);
				txtDestino.setDisabled(true);
				txtCorrida.setDisabled(true);
				fecTarjeta.setDisabled(true);
				cmbSecuencia.setDisabled(true);
				btnBusquedaCorrida.setVisible(false);
			}
			// Status B or already sent to payroll: everything is read-only, save and delete are
			// hidden, and btnNovo is shown. The block above needs a null send date and status N or
			// S, so the two blocks never both run.
			if (tarjetaViaje.getIndstatustarjeta().equals("B") || tarjetaViaje.getFecenvionomina() != null){
				// A card already sent to payroll gets btnNovo disabled, while a B card not yet
				// sent keeps it enabled.
				if (tarjetaViaje.getFecenvionomina() != null){
					btnNovo.setDisabled(true);
				}else if (tarjetaViaje.getIndstatustarjeta().equals("B")){
					btnNovo.setDisabled(false);
				}
				btnBusquedaCorrida.setVisible(false);
				cmbSecuencia.setDisabled(true);
				btnApagar.setVisible(false);
				cmbMarcas.setDisabled(true);
				txtOrigen.setDisabled(true);
				txtDestino.setDisabled(true);
				fecTarjeta.setDisabled(true);
				txtCorrida.setDisabled(true);
				cmbAutobus.setDisabled(true);
				cmbConductor.setDisabled(true);
				cmbConductor1.setDisabled(true);
				cmbEmpresa.setDisabled(true);
				cmbClaseServicio.setDisabled(true);
				kms.setDisabled(true);
				kmsOperador.setDisabled(true);
				btnNovo.setVisible(true);
				btnSalvar.setVisible(false);
			}
		
			// Only a stored departure date is shown; otherwise the date box keeps its initial
			// value.
			if (tarjetaViaje.getFecHorSalida() != null){
				fecTarjeta.setValue(tarjetaViaje.getFecHorSalida());
			}
		}
		lsSecuencia = new ArrayList<String>();
		lsSecuencia.add(Labels.getLabel("editarTarjetaController.primaria").toUpperCase());
		lsSecuencia.add(Labels.getLabel("editarTarjetaController.secundaria").toUpperCase());
		// The stored sequence is shown by adding a single item and selecting it; for example 1
		// shows the primary label and 2 the secondary.
		if (tarjetaViaje.getNumsecuencia() != null){
			Comboitem item = new Comboitem();
			item.setValue(getDescSeq(tarjetaViaje.getNumsecuencia().shortValue()).toUpperCase());
			item.setLabel(getDescSeq(tarjetaViaje.getNumsecuencia().shortValue()).toUpperCase());
			item.setParent(cmbSecuencia);
			cmbSecuencia.setSelectedItem(item);
		}
	
		// Combo sources: marks of the logged user's company, companies and service classes queried
		// with -1 in the exclusion array, and all buses and drivers.
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsEmpresa = empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(), new Integer[]{-1});
		lsAutobus = autobusService.obtenerTodos();
		lsClaseServicio = claseServicioService.buscarTodosExceto(new Integer[]{-1});
		lsConductor = conductorService.obtenerTodos();
	}
	/**
	 * Any value other than 1, such as 0 or 2, maps to the secondary label, and null gives an empty
	 * string.
	 */
	private String getDescSeq(Short numSeq){
		if (numSeq==null)
			return "";
		if (numSeq.shortValue() == 1){
			return Labels.getLabel("editarTarjetaController.primaria");
		}
		else{
			return Labels.getLabel("editarTarjetaController.secundaria");
		}
	}
	/**
	 * Opens the modal run search, handing it this card and this controller.
	 */
	public void onClick$btnBusquedaCorrida(Event ev){
		Map	args = new HashMap();
		args.put("tarjetaViaje", tarjetaViaje);
		args.put("editarTarjetaViajeController", this);
		openWindow("/gui/pago_conductor/busquedaCorridaTarjetaViaje.zul", Labels.getLabel("editarPricingController.windowCorrida.title"), args, MODAL);
	}
	/**
	 * Validates the form, then stores the derived card or updates the existing one. Any exception,
	 * including a missing driver selection, is logged and reported, and the window stays open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// reading the values triggers the fields' constraint validation
		cmbEmpresa.getValue();
		cmbAutobus.getValue();
		txtCorrida.getValue();
		txtOrigen.getValue();
		txtDestino.getValue();
		fecTarjeta.getValue();
		kms.getValue();
		cmbClaseServicio.getValue();
		cmbConductor.getValue();
		kmsOperador.getValue();
		try{
			// A derived card is saved with status M, a cleared folio and send date, the current
			// modification time and every form value copied in.
			if ( tarjetaViajeAux != null) {
				if (cmbSecuencia.getSelectedItem() != null){
					String sec = (String) cmbSecuencia.getSelectedItem().getValue();
					// The selected text is compared case-insensitively with the primary label: a
					// match gives 1 and any other selection gives 2. With no selection the
					// sequence is left as it was.
					if (sec.toUpperCase().equals(Labels.getLabel("editarTarjetaController.primaria").toUpperCase())){
						tarjetaViajeAux.setNumsecuencia(1);
					}else{
						tarjetaViajeAux.setNumsecuencia(2);
					}
				}
				tarjetaViajeAux.setIndstatustarjeta("M");
				tarjetaViajeAux.setFoliotarjetaviaje(null);
				tarjetaViajeAux.setFecenvionomina(null);
				tarjetaViajeAux.setFecmodif(new Date());
				tarjetaViajeAux.setMarca(cmbMarcas.getSelectedItem() != null ? (Marca)cmbMarcas.getSelectedItem().getValue() :	null);
				tarjetaViajeAux.setEmpresa(cmbEmpresa.getSelectedItem() != null ? (Empresa)cmbEmpresa.getSelectedItem().getValue() :	null);
				// The first driver has no null check, so with none selected this throws and lands
				// in the catch below.
				tarjetaViajeAux.setConductor((Conductor) cmbConductor.getSelectedItem().getValue());
				if (cmbConductor1.getSelectedItem() != null ){
					tarjetaViajeAux.setConductor1((Conductor) cmbConductor1.getSelectedItem().getValue());
				}else{
					tarjetaViajeAux.setConductor1(null);
				}
				tarjetaViajeAux.setClaseServicio(cmbClaseServicio.getSelectedItem() !=null ? (ClaseServicio)cmbClaseServicio.getSelectedItem().getValue() : null);
				tarjetaViajeAux.setAutobus(cmbAutobus.getSelectedItem() !=null ? (Autobus)cmbAutobus.getSelectedItem().getValue() : null);
				// Driver-pay kilometres take the operator value, or kms when that is empty, and real
				// kilometres take kms, both at scale 0. A null kms throws here.
				tarjetaViajeAux.setKmPagoConductor(new BigDecimal((kmsOperador.getValue() != null ? kmsOperador.getValue() : kms.getValue()).intValue()).setScale(0));
				// Example: kms 350 with the operator box empty gives 350 for both values, while
				// operator 320 gives pay 320 and real 350.
				tarjetaViajeAux.setKmReal(new BigDecimal(kms.getValue().intValue()).setScale(0));
				tarjetaViajeAux.setOrigen(txtOrigen.getValue());
				tarjetaViajeAux.setDestino(txtDestino.getValue());
				tarjetaViajeAux.setNumCorrida(txtCorrida.getValue());
				// The departure date also becomes the start date.
				tarjetaViajeAux.setFecHorSalida(fecTarjeta.getValue());
				tarjetaViajeAux.setFecInicial(fecTarjeta.getValue());
				
				// The search list is refreshed only after the store succeeds, because a thrown
				// exception skips it.
				tarjetaViajeService.suscribir(tarjetaViajeAux);
				busquedaTarjetaViajeController.refreshLista();
			}else{
				// For an existing card this method only sets status S before the update; no form
				// value is copied into it here.
				tarjetaViaje.setIndstatustarjeta("S");
				tarjetaViajeService.actualizacion(tarjetaViaje);
				busquedaTarjetaViajeController.refreshLista();
			}
			Messagebox.show(Labels.getLabel("editarTarjetaController.MSG.suscribirOK"), Labels.getLabel("busquedaTarjetaViajeController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		}catch (Exception ex){
			log.error("editarTarjetaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("busquedaTarjetaViajeController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	/**
	 * Closes this window and opens a new edit window for a card that is derived from this one,
	 * references its id and copies its rebound flag.
	 */
	public void onClick$btnNovo(Event e){
		// Without a card there is no id to reference, so nothing opens.
		if (tarjetaViaje == null)
			return;
		Map	args = new HashMap();
		TarjetaViaje t = new TarjetaViaje();
		// The id is narrowed through intValue before becoming the reference.
		t.setTarjetaViajeRef(new BigDecimal(tarjetaViaje.getTarjetaviajeId().intValue()));
		t.setIndRebote(tarjetaViaje.getIndRebote());
		args.put("tarjetaViajeAux", t);
		args.put("tarjetaViajeList", tarjetaViajeList);
		args.put("buesquedaTarjetaController", busquedaTarjetaViajeController);
		// closed first: the new window takes the same id in the page
		closeWindow();
		// else openWindow passes this card on, and the new window would edit it instead
		arg.remove("tarjetaViaje");
		openWindow("/gui/pago_conductor/editarTarjetaViaje.zul", Labels.getLabel("busquedaTarjetaViajeController.window.title"), args, MODAL);
	}
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		int resp	= Messagebox.show(Labels.getLabel("editarTarjetaViajeController.MSG.borrarPergunta"), 
										Labels.getLabel("editarTarjetaViajeController.window.title"), 
										Messagebox.YES|Messagebox.NO, 
										Messagebox.QUESTION);
		// Deletion runs only when the user answers YES; NO leaves everything untouched.
		if (resp==Messagebox.YES){
			tarjetaViajeService.borrar(tarjetaViaje);
			Messagebox.show(Labels.getLabel("editarTarjetaViajeController.MSG.borrarOK"), 
							Labels.getLabel("editarTarjetaViajeController.window.title"), 
							Messagebox.OK, 
							Messagebox.INFORMATION);
			// After deletion the list is handed the card to update its row, then the window
			// closes.
			tarjetaViajeList.updateItem(tarjetaViaje);
			closeWindow();
		}
	}
}
