/*
 * Drives the ZK window that creates or edits one route segment (a Tramo) together with four child
 * collections: service-class travel times, time windows by weekday, per-company driver km
 * exceptions, and per-authority fare coefficients. doAfterCompose takes the Tramo passed in by the
 * opening page and copies each of its child collections into a working list shown in its own
 * listbox. The add, edit and delete handlers change only these working lists. onClick$btnSalvar
 * then attaches all four lists to the Tramo, persists it through TramoService, updates the
 * opener's list and copies the real km to the route sequences. onClick$btnApagar deletes the Tramo
 * only when no route combination or run schedule still uses it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoKm;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintNumberBD;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOrgaoTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramoKm;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramoServicio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramoTiempo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

/**
 * Prototype scope gives every opened window its own controller, so the working lists and the
 * loaded Tramo are never shared between windows.
 */
@Controller("editarTramosController")
@Scope("prototype")
public class EditarTramosController extends MyGenericForwardComposer {

	/**
	 * Controlador para a tela de cadastramento de tramo 
	 */

	private static Logger log = Logger.getLogger(EditarTramosController.class);

	private static final long serialVersionUID = 1L;
	@Autowired
	private TramoService tramoService;
	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;
	@Autowired
	private ViaService viaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	@Autowired
	private RutaCombinacionService rutaCombinacionService;
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	/**
	 * Lookup lists loaded once in doAfterCompose and read by the page through the getters at the
	 * end of the class.
	 */
	private List<Via> lsVias;
	private List<ClaseServicio> lsClaseServicio;

	private List<CoeficienteTarifa> lsCoeficienteTarifas;
	private List<OrgaoConcedente> lsOrgaoConcedentes;
	/**
	 * Working copies of the Tramo's child collections. Handlers add and remove entries here, and
	 * nothing reaches the database until onClick$btnSalvar hands these lists to the Tramo.
	 */
	private List<TramoServicio> listaTramoServicio;
	private List<TramoTiempo> listaTramosTiempo;
	private List<TramoKm> listaTramosKm;
	private List<Empresa> lsEmpresa;
	private List<OrgaoTramo> lsOrgamoTramo;

	/**
	 * Starts as the object passed in the window arguments and, when it already has an id, is
	 * replaced by the copy reloaded from TramoService. After a save it holds whatever
	 * suscribirActualizar returned.
	 */
	private Tramo tramo;

	/**
	 * The listbox of the window that opened this one. It comes from the "tramosList" argument and
	 * is updated on save or delete.
	 */
	private MyListbox tramosList;
	private MyListbox tiempoList;
	private MyListbox tramoKmEmpresaList;
	private MyListbox servicioList;
	private MyListbox tramoCoeficientesList;

	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParada cmbParadaDestino;
	private Combobox cmbClaseServicioTiempo;
	private Combobox cmbClaseServicio;
	private Combobox cmbVia;
	private Combobox cmbEmpresa;
	private Combobox cmbCoeficiente1;
	private Combobox cmbCoeficiente2;
	private Combobox cmbCoeficiente3;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbClaseServicioCoeficiente;
	

	private MyTextboxDecimal txKmReal;
	private Textbox txtNome;
	private Intbox itxCantkmpagoconductor;
	private MyTextboxDecimal txtKMCoeficiente1;
	private MyTextboxDecimal txtKMCoeficiente2;
	private MyTextboxDecimal txtKMCoeficiente3;
	

	private Timebox horainicio;
	private Timebox horafin;
	private Checkbox lun;
	private Checkbox mar;
	private Checkbox mie;
	private Checkbox jue;
	private Checkbox vie;
	private Checkbox sab;
	private Checkbox dom;
	private Spinner spHora;
	private Spinner spMinuto;
	private Spinner spHoraTiempo;
	private Spinner spMinutoTiempo;

	// Para inibir os botoes do detalTramo desejando que exista um tramo
	// existente.
	private Button btnApagar;
	private ConstraintNumberBD constraintTarifa;
	private Tab tabExcepcionesKm;
	/**
	 * True when RutaCombinacionService reports that a route already uses this Tramo. It is only
	 * computed for existing Tramos and is exposed through isExisteRutaOcupaTramo.
	 */
	private boolean existeRutaOcupaTramo;

	/**
	 * Lookups are filled before super.doAfterCompose so they are already set when the composer is
	 * wired to the page. The listbox fields are used only after that call, because the wiring is
	 * what assigns them. A null "tramo" argument fails at the first getTramoId call.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		existeRutaOcupaTramo = false;
		lsVias = viaService.obtenerTodos();
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsClaseServicio = claseServicioService.buscarTodosExceto(new Integer[] {-1});
		lsCoeficienteTarifas = coeficienteTarifaService.obtenerTodos();
		lsOrgaoConcedentes = orgaoConcedenteService.obtenerTodos();

		// Wires the ZUL components into the fields above. Every later use of a listbox, combobox
		// or textbox depends on this call having run.
		super.doAfterCompose(comp);
		servicioList.setItemRenderer(new RenderTramoServicio());
		tiempoList.setItemRenderer(new RenderTramoTiempo());
		tramoKmEmpresaList.setItemRenderer(new RenderTramoKm());
		tramoCoeficientesList.setItemRenderer(new RenderOrgaoTramo());

		listaTramoServicio = new ArrayList<TramoServicio>();
		listaTramosTiempo = new ArrayList<TramoTiempo>();
		listaTramosKm = new ArrayList<TramoKm>();
		lsOrgamoTramo = new ArrayList<OrgaoTramo>();

		// Obtém o tramo para ser visualizado
		tramo = (Tramo) Executions.getCurrent().getArg().get("tramo");
		// Existing Tramo: the usage flag is checked against the passed object, and the Tramo is
		// then reloaded by id. Each child collection is copied element by element into a fresh
		// ArrayList, so edits touch the copies and not the entity's own collections until save.
		if (tramo.getTramoId() != null) {
			existeRutaOcupaTramo = rutaCombinacionService.existeTramo(tramo);
			tramo = tramoService.obtenerID(tramo.getTramoId());

			for (TramoServicio ta: tramo.getTramoServicioList()) {
				listaTramoServicio.add(ta);
			}
			servicioList.setData(listaTramoServicio);

			for (TramoTiempo tt: tramo.getLsTramoTiempo()) {
				listaTramosTiempo.add(tt);
			}
			tiempoList.setData(listaTramosTiempo);

			for (TramoKm tk: tramo.getTramoKms()) {
				listaTramosKm.add(tk);
			}
			tramoKmEmpresaList.setData(listaTramosKm);

			for (OrgaoTramo ot: tramo.getLsOrgaoTramo()) {
				lsOrgamoTramo.add(ot);
			}
			tramoCoeficientesList.setData(lsOrgamoTramo);

			// The km value is shown with a comma as decimal separator, through maskKmReal.
			txKmReal.setValue(maskKmReal(tramo.getKmReal()));
		} 
		tramosList = (MyListbox) Executions.getCurrent().getArg().get("tramosList");

		if (tramo.getTramoId() == null) {
			// A new Tramo has nothing to delete, so the delete button is hidden.
			btnApagar.setVisible(false);
		}
		txtNome.focus();
		// The km exceptions tab appears only when the EXHIBIR_EXCEPCIONES_TRAMO_KM custom setting
		// is enabled in ApplicationProperties.
		tabExcepcionesKm.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXHIBIR_EXCEPCIONES_TRAMO_KM.getDescricao()));
		
		// Double-clicking a coefficient row loads it back into the entry fields for editing.
		tramoCoeficientesList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				editarCoeficiente();
			}
		});
	}

	/**
	 * Copies the selected OrgaoTramo into the five comboboxes and three km fields, then removes it
	 * from both the listbox and lsOrgamoTramo. The removal keeps the duplicate checks in
	 * onClick$btnSalvarCoeficiente from rejecting the same authority and class when the edited row
	 * is saved again. The row returns to the list only through that save. Null km values become
	 * empty text; the others are formatted with two decimals for the current locale.
	 */
	private void editarCoeficiente() {
		OrgaoTramo orgaoEditar = (OrgaoTramo) tramoCoeficientesList.getSelected();
		
		cmbCoeficiente1.setSelectedIndex(findObjectPosition(cmbCoeficiente1.getModel(), orgaoEditar.getCoeficienteTarifa1()));
		cmbCoeficiente2.setSelectedIndex(findObjectPosition(cmbCoeficiente2.getModel(), orgaoEditar.getCoeficienteTarifa2()));
		cmbCoeficiente3.setSelectedIndex(findObjectPosition(cmbCoeficiente3.getModel(), orgaoEditar.getCoeficienteTarifa3()));
		cmbOrgaoConcedente.setSelectedIndex(findObjectPosition(cmbOrgaoConcedente.getModel(), orgaoEditar.getOrgaoConcedente()));
		cmbClaseServicioCoeficiente.setSelectedIndex(findObjectPosition(cmbClaseServicioCoeficiente.getModel(), orgaoEditar.getClaseServicio()));
		txtKMCoeficiente1.setText(orgaoEditar.getKmCoeficiente1() != null ? BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(orgaoEditar.getKmCoeficiente1(), LocaleUtil.getLocale()) : "");
		txtKMCoeficiente2.setText(orgaoEditar.getKmCoeficiente2() != null ? BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(orgaoEditar.getKmCoeficiente2(), LocaleUtil.getLocale()) : "");
		txtKMCoeficiente3.setText(orgaoEditar.getKmCoeficiente3() != null ? BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(orgaoEditar.getKmCoeficiente3(), LocaleUtil.getLocale()) : "");
		
		// Removing from the list as well as the listbox means the row is not sent with the Tramo
		// unless it is saved again.
		tramoCoeficientesList.removeItem(orgaoEditar);
		lsOrgamoTramo.remove(orgaoEditar);
	}

	/**
	 * Linear search by equals over the combobox model. It returns the index of the first match, or
	 * -1 when the object is absent or null, and the result is passed straight to setSelectedIndex.
	 */
	private int findObjectPosition(ListModel model, Object object) {
		for (int i = 0; i < model.getSize(); i++) {
			if (model.getElementAt(i).equals(object)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Formats the km for display by replacing every dot with a comma. For example, 125.50 becomes
	 * "125,50". A null km throws inside the try and yields "".
	 */
	private String maskKmReal(BigDecimal kmReal) {
		try {
			String resp = kmReal.toString();
			resp = resp.replaceAll("\\.", ",");
			return resp;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Adds a TramoServicio holding the travel time for the chosen service class. The class must be
	 * selected, and each class may appear only once in listaTramoServicio, compared with equals.
	 * After an add, the class and the spinners are reset for the next entry.
	 */
	public void onClick$btnSalvarServicio(Event ev) throws InterruptedException {
		// The returned values are discarded. The calls run the spinners' constraint checks first,
		// and an invalid entry raises WrongValueException before any other work.
		spHora.getValue();
		spMinuto.getValue();

		if (cmbClaseServicio.getSelectedItem() == null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.tipoServicio"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;			
		}
		try {
			ClaseServicio claseServicio = (ClaseServicio) cmbClaseServicio.getSelectedItem().getValue();
			boolean existe = false;
			for (TramoServicio tt: listaTramoServicio) {
				if (tt.getClaseServicio().equals(claseServicio)) {
					existe = true;
				}
			}
			if (!existe) {
				TramoServicio ts = new TramoServicio();
				ts.setClaseServicio((ClaseServicio)cmbClaseServicio.getSelectedItem().getValue());
				// Hours and minutes from the spinners are turned into a Date through
				// DateUtil.getFecInicio, and that Date is stored as the travel time.
				ts.setTiemporecorrido(DateUtil.getFecInicio(spHora.getValue(),spMinuto.getValue()).getTime());
				ts.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ts.setFecmodif(Calendar.getInstance().getTime());
				ts.setActivo(true);
				listaTramoServicio.add(ts);
				servicioList.setData(listaTramoServicio);

				cmbClaseServicio.setSelectedItem(null); 
				spHora.setText("00");
				spMinuto.setText("00"); 
			} else {
				Messagebox.show(
						Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (WrongValueException ex) {
			// Rethrown so ZK marks the offending field, instead of the generic error dialog below
			// handling it.
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Adds a TramoTiempo for one service class: a start and end time, the weekdays it applies to,
	 * and a travel time. At least one weekday must be checked. Each class is allowed once in
	 * listaTramosTiempo. With no class selected, the resulting exception falls to the generic
	 * catch and shows MSG.Error.
	 */
	public void onClick$btnSalvarTiempo(Event ev) throws InterruptedException {

		spHoraTiempo.getValue();
		spMinutoTiempo.getValue();

		// All seven unchecked means the time window would apply on no day, so the entry is
		// refused.
		if (!lun.isChecked() && !mar.isChecked() && !mie.isChecked() && !jue.isChecked()
				&& !vie.isChecked() && !sab.isChecked() && !dom.isChecked()) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.obligatorioTramoTiempoDia"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		try {
			ClaseServicio claseServicio = (ClaseServicio) cmbClaseServicioTiempo.getSelectedItem().getValue();
			boolean existe = false;
			for (TramoTiempo tt: listaTramosTiempo) {
				if (tt.getClaseServicio().equals(claseServicio)) {
					existe = true;
				}
			}
			if (!existe) {
				TramoTiempo tramoTiempo = new TramoTiempo();
				tramoTiempo.setClaseServicio(claseServicio);
				tramoTiempo.setHorafin(DateUtil.getFecInicio(horafin.getValue()).getTime());
				tramoTiempo.setHorainicio(DateUtil.getFecInicio(horainicio.getValue()).getTime());
				tramoTiempo.setIndapliclun((Boolean) lun.isChecked()); 
				tramoTiempo.setIndaplicmar((Boolean) mar.isChecked());
				tramoTiempo.setIndaplicmie((Boolean) mie.isChecked());
				tramoTiempo.setIndaplicjue((Boolean) jue.isChecked());
				tramoTiempo.setIndaplicvie((Boolean) vie.isChecked());
				tramoTiempo.setIndaplicsab((Boolean) sab.isChecked()); 
				tramoTiempo.setIndaplicdom((Boolean) dom.isChecked()); 
				tramoTiempo.setTiemporecorrido(DateUtil.getFecInicio(spHoraTiempo.getValue(),spMinutoTiempo.getValue()).getTime());
				tramoTiempo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramoTiempo.setFecmodif(Calendar.getInstance().getTime());
				tramoTiempo.setActivo(true);
				listaTramosTiempo.add(tramoTiempo);
				tiempoList.setData(listaTramosTiempo);
				spHoraTiempo.setText("00");
				spMinutoTiempo.setText("00");
			} else {
				Messagebox.show(
						Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Adds a per-company km figure for driver pay, allowing one entry per Empresa in
	 * listaTramosKm. This handler has no try/catch, so any exception from the reads or the lookup
	 * propagates to ZK.
	 */
	public void onClick$btnSalvarExceptioneKm(Event ev) throws InterruptedException {
		// Read only to force validation of the two inputs before they are used.
		itxCantkmpagoconductor.getValue();
		cmbEmpresa.getValue();
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		boolean existe = false;
		for (TramoKm tk: listaTramosKm) {
			if (tk.getEmpresa().equals(empresa)) {
				existe = true;
			}
		}
		if (!existe) {
			TramoKm tramoKm = new TramoKm();
			tramoKm.setEmpresa(empresa);
			tramoKm.setCantkmpagoconductor(itxCantkmpagoconductor.getValue());
			tramoKm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tramoKm.setFecmodif(Calendar.getInstance().getTime());
			tramoKm.setActivo(true);
			listaTramosKm.add(tramoKm);
			tramoKmEmpresaList.setData(listaTramosKm);
		} else {
			Messagebox.show(							
					Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}                   	
	}

	/**
	 * Deletes the selected service-time row after a yes/no confirmation. The row is stamped
	 * inactive with the current user and time, then dropped from listaTramoServicio, so it is
	 * absent from the list sent on save. With nothing selected, the user is asked to select a row.
	 */
	public void onClick$btnApagarServicio(Event ev)  throws InterruptedException {
		try {
			TramoServicio tramoAtributo = (TramoServicio) servicioList.getSelected();
			if (tramoAtributo != null) {
				// Messagebox.show returns the button pressed, so the code below runs only after
				// the user answers.
				int opcao = (Messagebox.show(
						Labels.getLabel("editarTramosController.MSG.borrarTramoServicio"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question") );
				if (opcao == Messagebox.YES) {
					tramoAtributo.setFecmodif(Calendar.getInstance().getTime());
					tramoAtributo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					tramoAtributo.setActivo(false);
					listaTramoServicio.remove(tramoAtributo);
					servicioList.setData(listaTramoServicio);
				}
			} else {
				Messagebox.show(
						Labels.getLabel("editarTramosController.MSG.selecioneTramoServicio"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Same confirm, stamp inactive, remove and refresh sequence as onClick$btnApagarServicio,
	 * applied to the time windows list.
	 */
	public void onClick$btnApagarTiempo(Event ev)  throws InterruptedException {
		try {
			TramoTiempo tramoTiempo = (TramoTiempo) tiempoList.getSelected();
			if (tramoTiempo != null) {
				int opcao = (Messagebox.show(
						Labels.getLabel("editarTramosController.MSG.borrarTramoTiempo"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question") );
				if (opcao == Messagebox.YES) {
					tramoTiempo.setFecmodif(Calendar.getInstance().getTime());
					tramoTiempo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					tramoTiempo.setActivo(false);
					listaTramosTiempo.remove(tramoTiempo);
					tiempoList.setData(listaTramosTiempo);
				}
			} else {
				Messagebox.show(
						Labels.getLabel("editarTramosController.MSG.selecioneTramoTiempo"),
						Labels.getLabel("editarTramosController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Same confirm, stamp inactive, remove and refresh sequence for the km exceptions. It has no
	 * try/catch, unlike the two handlers above.
	 */
	public void onClick$btnApagarExcepcioneKm(Event ev)  throws InterruptedException {
		TramoKm tramoKm = (TramoKm) tramoKmEmpresaList.getSelected();
		if (tramoKm != null) {

			int opcao = (Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.borrarTramoKm"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question") );
			if (opcao == Messagebox.YES) {
				tramoKm.setFecmodif(Calendar.getInstance().getTime());
				tramoKm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramoKm.setActivo(false);
				listaTramosKm.remove(tramoKm);
				tramoKmEmpresaList.setData(listaTramosKm);
			}
		} else {
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.selecioneTramoKm"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}   	
	}


	/**
	 * Saves the Tramo. It requires at least one service-time row and a real km value. It then
	 * attaches the four working lists, persists through suscribirActualizar and refreshes the
	 * opener's listbox. After that, the new km is pushed to every RutaSecuencia of the saved
	 * Tramo, a confirmation is shown and the window closes. Only BusinessException is turned into
	 * a dialog here; other exceptions propagate.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		cmbParadaOrigem.getValue(true);
		cmbParadaDestino.getValue(true);

		// The message key mentions tiempo, but the check is on the service-time list: with no
		// TramoServicio rows the save stops here.
		if (listaTramoServicio.isEmpty()) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.obligatorioTramoTiempo"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;

		}
		if (txKmReal.getValueDecimal() == null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.kmReal"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		try {
			tramo.setVia((Via)cmbVia.getSelectedItem().getValue());
			BigDecimal kmReal = txKmReal.getValueDecimal();
			tramo.setKmReal(kmReal);

			// The Tramo receives the working lists themselves, not copies. Rows removed by the
			// delete handlers are absent. Coefficient rows deactivated by
			// onClick$btnApagarCoeficiente are still present with activo false.
			tramo.setLsOrgaoTramo(lsOrgamoTramo);
			tramo.setLsTramoTiempo(listaTramosTiempo);
			tramo.setTramoServicioList(listaTramoServicio);
			tramo.setTramoKms(listaTramosKm);
			// The returned Tramo replaces the field, so the listbox update and the km propagation
			// below both work on the persisted instance.
			tramo = tramoService.suscribirActualizar(tramo);
			tramosList.updateItem(tramo);
			updateKmRutaSecuencia(tramo);
			Messagebox.show(
					Labels.getLabel("editarTramosController.MSG.suscribirOK"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);

			closeWindow();	

		} catch (BusinessException ex) {
			Messagebox.show(ex.getLocalizedMessage(),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}

	}

	/**
	 * Sets kmOriginal of every RutaSecuencia in the Tramo's list to its kmReal and saves each one
	 * individually. For example, a Tramo saved with kmReal 80.00 and three sequences triggers
	 * three actualizacion calls, each with kmOriginal 80.00.
	 */
	private void updateKmRutaSecuencia(Tramo tramo2) {
		for (RutaSecuencia rsq: tramo2.getRutaSecuenciaList()) {
			rsq.setKmOriginal(tramo2.getKmReal());
			rutaSecuenciaService.actualizacion(rsq);
		}
			
	}

	/**
	 * Deletes the Tramo after confirmation. It refuses when any route combination or run schedule
	 * references it; otherwise it calls borrar, removes the row from the opener's listbox and
	 * closes. BusinessException messages are shown as they are; any other exception shows
	 * MSG.Error.
	 */
	public void onClick$btnApagar(Event ev)  throws InterruptedException {
		try {
			int resp = (Messagebox.show(Labels.getLabel("editarTramosController.MSG.borrarPergunta"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question") );

			if (resp == Messagebox.YES) {

				// Both usage checks run before any deletion. If either is true, nothing is
				// deleted.
				boolean existeCombinacion = rutaCombinacionService.buscarRutaCombinacionExisteTramo(tramo);
				boolean existeEsquemaCorrida = esquemaCorridaService.buscarEsquemaCorridaExisteTramo(tramo);

				if (existeCombinacion|| existeEsquemaCorrida) {					

					Messagebox.show(
							Labels.getLabel("editarTramosController.MSG.borrarFalse"),
							Labels.getLabel("editarTramosController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);					

				} else {		
					tramoService.borrar(tramo); 


					Messagebox.show(
							Labels.getLabel("editarTramosController.MSG.borrarOK"),
							Labels.getLabel("editarTramosController.window.title"),
							Messagebox.OK, Messagebox.INFORMATION);


					// The opener's row is removed only after borrar returns without an exception.
					tramosList.removeItem(tramo);
					closeWindow();

				}
			}

		} catch (WrongValueException ex) {
			throw ex;
		} catch (BusinessException ex) {
			log.error(ex);
			Messagebox.show(ex.getLocalizedMessage(),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Marks the selected coefficient row inactive and removes it from the listbox only. The object
	 * stays in lsOrgamoTramo, so it is still sent with the Tramo on save, carrying activo false.
	 * With no selection nothing happens.
	 */
	public void onClick$btnApagarCoeficiente(Event ev) {
		OrgaoTramo orgaoTramo = (OrgaoTramo) tramoCoeficientesList.getSelected();
		if(orgaoTramo != null) {
			orgaoTramo.setActivo(false);
			tramoCoeficientesList.removeItem(orgaoTramo);
		}
	}


	/**
	 * Builds an OrgaoTramo from the form. The authority and the service class are mandatory.
	 * Coefficient 1 needs both its tariff and its km. Coefficients 2 and 3 are optional, but each
	 * needs either both values or neither. The authority and class pair must be new to
	 * lsOrgamoTramo. On success the row is added and every input is cleared.
	 */
	public void onClick$btnSalvarCoeficiente(Event ev) throws InterruptedException {
		// lsOrgamoTramo is created in doAfterCompose, so this guard only matters if the
		// setter-free field were left unset.
		if (lsOrgamoTramo == null) {
			lsOrgamoTramo = new ArrayList<OrgaoTramo>();
		}

		Comboitem cbiCoeficiente1 = cmbCoeficiente1.getSelectedItem();
		CoeficienteTarifa coeficienteTarifa1 = null;
		if (cbiCoeficiente1 != null) {
			coeficienteTarifa1 = (CoeficienteTarifa) cbiCoeficiente1.getValue(); 
		}
		Comboitem cbiCoeficiente2 = cmbCoeficiente2.getSelectedItem();
		CoeficienteTarifa coeficienteTarifa2 = null;
		if (cbiCoeficiente2 != null) {
			coeficienteTarifa2 = (CoeficienteTarifa) cbiCoeficiente2.getValue(); 
		}
		Comboitem cbiCoeficiente3 = cmbCoeficiente3.getSelectedItem();
		CoeficienteTarifa coeficienteTarifa3 = null;
		if (cbiCoeficiente3 != null) {
			coeficienteTarifa3 = (CoeficienteTarifa) cbiCoeficiente3.getValue(); 
		}
		Comboitem cbiOrgaoConcedente = cmbOrgaoConcedente.getSelectedItem();
		if (cbiOrgaoConcedente == null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.orgaoObligatorio"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		Comboitem cbiClaseServicio = cmbClaseServicioCoeficiente.getSelectedItem(); 
		if (cbiClaseServicio == null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.tipoClaseObligatorio"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		final OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cbiOrgaoConcedente.getValue();
		final ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
		BigDecimal kmCoeficiente1 = txtKMCoeficiente1.getValueDecimal(); 
		BigDecimal kmCoeficiente2 = txtKMCoeficiente2.getValueDecimal(); 
		BigDecimal kmCoeficiente3 = txtKMCoeficiente3.getValueDecimal(); 

		// Coefficient 1 is required. When both its tariff and its km are missing, the "required"
		// message is shown here; when only one of them is given, the "both values" message appears
		// in the branch below.
		if (coeficienteTarifa1 == null && kmCoeficiente1 == null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.coeficiente1Obligatorio"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		} else if (coeficienteTarifa1 != null && kmCoeficiente1 == null || coeficienteTarifa1 == null && kmCoeficiente1 != null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.coeficiente1ObligatorioDados"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		// For coefficient 2, exactly one value given is an error, while neither is accepted. For
		// example, a tariff chosen with an empty km stops here, but both empty passes.
		if (coeficienteTarifa2 != null && kmCoeficiente2 == null || coeficienteTarifa2 == null && kmCoeficiente2 != null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.coeficiente2ObligatorioDados"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		} 
		if (coeficienteTarifa3 != null && kmCoeficiente3 == null || coeficienteTarifa3 == null && kmCoeficiente3 != null) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.coeficiente3ObligatorioDados"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		} 

		// First duplicate check: an active row with the same authority and service class, compared
		// with equals, blocks the add. A row removed through editarCoeficiente is no longer in the
		// list and does not count.
		boolean orgaoClaseJahInformado = CollectionUtils.exists(lsOrgamoTramo, new Predicate() {

			@Override
			public boolean evaluate(Object obj) {
				OrgaoTramo ot = (OrgaoTramo)obj; 
				return ot.getActivo() && ot.getOrgaoConcedente().equals(orgaoConcedente) 
						&& ot.getClaseServicio().equals(claseServicio);
			}
		});
		if (orgaoClaseJahInformado) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.orgaoJahInformado"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		} 

		// Second check, by isOrgaoTramoValid, ignores the active flag. A pair deactivated through
		// onClick$btnApagarCoeficiente is still in the list, so it also blocks a new entry and
		// shows the same message.
		if (!isOrgaoTramoValid(orgaoConcedente, claseServicio)) {
			Messagebox.show(
					Labels.getLabel("editarTramosController.msg.orgaoJahInformado"),
					Labels.getLabel("editarTramosController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		OrgaoTramo orgaoTramo = new OrgaoTramo();
		orgaoTramo.setCoeficienteTarifa1(coeficienteTarifa1);
		orgaoTramo.setCoeficienteTarifa2(coeficienteTarifa2);
		orgaoTramo.setCoeficienteTarifa3(coeficienteTarifa3);
		orgaoTramo.setKmCoeficiente1(kmCoeficiente1);
		orgaoTramo.setKmCoeficiente2(kmCoeficiente2);
		orgaoTramo.setKmCoeficiente3(kmCoeficiente3);
		orgaoTramo.setOrgaoConcedente(orgaoConcedente);
		// The new row points back at the current Tramo and is stamped with the user and time. It
		// is persisted only when onClick$btnSalvar saves the Tramo.
		orgaoTramo.setTramo(tramo);
		orgaoTramo.setActivo(true);
		orgaoTramo.setFecmodif(Calendar.getInstance().getTime());
		orgaoTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		orgaoTramo.setClaseServicio(claseServicio);

		lsOrgamoTramo.add(orgaoTramo);

		// The listbox is reloaded from the list, after which every input is reset for the next
		// entry.
		tramoCoeficientesList.setData(lsOrgamoTramo);
		cmbCoeficiente1.setSelectedItem(null);
		cmbCoeficiente2.setSelectedItem(null);
		cmbCoeficiente3.setSelectedItem(null);
		cmbOrgaoConcedente.setSelectedItem(null);
		cmbClaseServicioCoeficiente.setSelectedItem(null);
		txtKMCoeficiente1.setValue(null);
		txtKMCoeficiente2.setValue(null);
		txtKMCoeficiente3.setValue(null);
	}

	/**
	 * Returns false when any row in lsOrgamoTramo, active or not, already has this authority and
	 * service class; returns true otherwise, including when the list is empty.
	 */
	private boolean isOrgaoTramoValid(OrgaoConcedente orgaoConcedente, ClaseServicio claseServicio) {
		for (OrgaoTramo orgao: lsOrgamoTramo) {
			if (orgao.getOrgaoConcedente().equals(orgaoConcedente) && orgao.getClaseServicio().equals(claseServicio)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Read by the page to know whether routes already use this Tramo.
	 */
	public boolean isExisteRutaOcupaTramo() {
		return existeRutaOcupaTramo;
	}

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	public List<Via> getLsVias() {
		return lsVias;
	}

	public void setLsVias(List<Via> lsVias) {
		this.lsVias = lsVias;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public List<TramoServicio> getListaTramoServicio() {
		return listaTramoServicio;
	}

	public void setListaTramoServicio(List<TramoServicio> listaTramoServicio) {
		this.listaTramoServicio = listaTramoServicio;
	}

	public List<TramoTiempo> getListaTramosTiempo() {
		return listaTramosTiempo;
	}

	public void setListaTramosTiempo(List<TramoTiempo> listaTramosTiempo) {
		this.listaTramosTiempo = listaTramosTiempo;
	}

	public List<TramoKm> getListaTramosKm() {
		return listaTramosKm;
	}

	public void setListaTramosKm(List<TramoKm> listaTramosKm) {
		this.listaTramosKm = listaTramosKm;
	}

	public ConstraintNumberBD getConstraintTarifa() {
		return constraintTarifa;
	}

	public void setConstraintTarifa(ConstraintNumberBD constraintTarifa) {
		this.constraintTarifa = constraintTarifa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<CoeficienteTarifa> getLsCoeficienteTarifas() {
		return lsCoeficienteTarifas;
	}

	public void setLsCoeficienteTarifas(List<CoeficienteTarifa> lsCoeficienteTarifas) {
		this.lsCoeficienteTarifas = lsCoeficienteTarifas;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedentes() {
		return lsOrgaoConcedentes;
	}

	public void setLsOrgaoConcedentes(List<OrgaoConcedente> lsOrgaoConcedentes) {
		this.lsOrgaoConcedentes = lsOrgaoConcedentes;
	}
	
	/**
	 * Rebuilds the name field from the Tramo's origin and destination and the via selected in
	 * cmbVia, through TramoService.gerarDescripcionTramo. It overwrites whatever the user typed in
	 * txtNome.
	 */
	private void generarDescripcionTramo() {
		this.cmbParadaOrigem.getValue(true);
		this.cmbParadaDestino.getValue(true);
		this.cmbVia.getValue();
		Via via = (Via) cmbVia.getSelectedItem().getValue();
		this.txtNome.setText(tramoService.gerarDescripcionTramo(tramo.getOrigem(), tramo.getDestino(), via));
	}
	
	/**
	 * Each selection in origin, destination or via regenerates the segment name, so the name
	 * always follows the last of these changes.
	 */
	public void onSelect$cmbParadaOrigem() {
		generarDescripcionTramo();
	}
	
	public void onSelect$cmbParadaDestino() {
		generarDescripcionTramo();
	}
	
	public void onSelect$cmbVia() {
		generarDescripcionTramo();
	}
}
