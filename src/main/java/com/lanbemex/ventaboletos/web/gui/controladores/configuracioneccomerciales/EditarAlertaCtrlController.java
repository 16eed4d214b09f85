/*
 * Drives a dialog that creates, edits and deletes one AlertaCtrl, which holds an alta or a baja
 * percentage and time and applies either generically or to one corrida on chosen weekdays.
 * doAfterCompose takes the alert and the caller's MyListbox from the window arguments and fills
 * the tab that matches the alert. corrida() and generico() switch tabs and set isGenerico, which
 * picks the branch in onClick$btnSalvar. Saving validates the widgets, copies their values into
 * the shared alertaCtrl, rejects duplicates or weekday overlaps, persists through
 * AlertaCtrlService and mirrors the result into the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AlertaCtrlService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;

/**
 * With prototype scope Spring creates a new instance on each request for this bean, so the form
 * state held in the fields below is not shared between instances.
 */
@Controller("editarAlertaCtrlController")
@Scope("prototype")
public class EditarAlertaCtrlController extends MyGenericForwardComposer implements ListitemRenderer {

    private static final long serialVersionUID = 1L;

    @Autowired
    private AlertaCtrlService arlertaCtrlService;

    @Autowired
    private RutaService rutaService;

    @Autowired
    private CorridaService corridaService;

    @Autowired
    private ClaseServicioService claseServicioService;

    private List<ClaseServicio> lsClaseServicio;

    private List<Ruta> lsRuta;

    /**
     * The alert being edited, passed in by the caller; onClick$btnSalvar writes the form into it
     * and then replaces it with the object returned by suscribirActualizar.
     */
    private AlertaCtrl alertaCtrl;

    /**
     * The list in the calling window, kept in step with saves and deletes through addItem,
     * updateItem and removeItem.
     */
    private MyListbox alertaCtrlList;

    private Button btnApagar;

    private MyComboboxParada cmbOrigem;

    private MyComboboxParada cmbDestino;

    /**
     * Disabled in doAfterCompose together with cmbTipoServicio and horaCorrida; they only display
     * the corrida found by onClick$btnProcurarCorrida.
     */
    private MyComboboxParada cmbOrigemCorrida;

    private MyComboboxParada cmbDestinoCorrida;

    /**
     * Search criteria used by onClick$btnProcurarCorrida when no corrida id is typed.
     */
    private MyComboboxParada cmbOrigemBusqueda;

    private MyComboboxParada cmbDestinoBusqueda;

    private Combobox cmbTipoServicioBusqueda;

    private Combobox cmbRuta;

    private Combobox cmbClaseServicio;

    private Combobox cmbTipoServicio;

    private Datebox horaCorrida;

    private Datebox horaCorridaBusqueda;

    private Intbox txtIdCorrida;

    private Intbox txtTiempo;

    private Intbox txtTiempoCorrida;

    /**
     * The generic tab uses txtPorc and txtTiempo and the corrida tab the Corrida variants; each
     * tab's alta or baja radio decides which pair of AlertaCtrl fields receives them.
     */
    private MyTextboxDecimal txtPorc;

    private MyTextboxDecimal txtPorcCorrida;

    private Radio rdAlta;

    private Radio rdAltaCorrida;

    private Radio rdBaja;

    private Radio rdBajaCorrida;

    private Tab tabGenerico;

    private Tab tabCorrida;

    private Tab tabOpcion;

    /**
     * Null until generico() or corrida() runs; onClick$btnSalvar tests it with
     * Boolean.TRUE.equals, so null takes the corrida branch.
     */
    private Boolean isGenerico;

    /**
     * Weekday checkboxes for corrida alerts, mapped one to one onto the Ind day flags of
     * AlertaCtrl.
     */
    private Checkbox rdLun;

    private Checkbox rdMar;

    private Checkbox rdMie;

    private Checkbox rdJue;

    private Checkbox rdVie;

    private Checkbox rdSab;

    private Checkbox rdDom;

    private static Logger log = Logger.getLogger(EditarAlertaCtrlController.class);

    public AlertaCtrl getAlertaCtrl() {
	return alertaCtrl;
    }

    public void setAlertaCtrl(AlertaCtrl alertaCtrl) {
	this.alertaCtrl = alertaCtrl;
    }

    public List<ClaseServicio> getLsClaseServicio() {
	return lsClaseServicio;
    }

    public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
	this.lsClaseServicio = lsClaseServicio;
    }

    public List<Ruta> getLsRuta() {
	return lsRuta;
    }

    public void setLsRuta(List<Ruta> lsRuta) {
	this.lsRuta = lsRuta;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
	super.doAfterCompose(comp);

	// The caller must pass both arguments; alertaCtrl is used below without a null check.
	alertaCtrl = (AlertaCtrl) Executions.getCurrent().getArg().get("alertaCtrl");
	alertaCtrlList = (MyListbox) Executions.getCurrent().getArg().get("alertaCtrlList");

	lsClaseServicio = claseServicioService.obtenerTodos();
	BindingListModelList modelClaseServicio = new BindingListModelList(lsClaseServicio, true);
	cmbClaseServicio.setModel(modelClaseServicio);

	// The corrida tab's descriptive fields are read-only and only show the corrida chosen through
	// the search.
	cmbOrigemCorrida.setDisabled(Boolean.TRUE);
	cmbDestinoCorrida.setDisabled(Boolean.TRUE);
	cmbTipoServicio.setDisabled(Boolean.TRUE);
	horaCorrida.setDisabled(Boolean.TRUE);

	// A null id marks a new alert: nothing can be deleted yet and both editing tabs stay hidden,
	// leaving the option tab, which corrida() and generico() hide once a type is chosen.
	if (alertaCtrl.getAlertactrlId() == null) {
	    btnApagar.setVisible(Boolean.FALSE);
	    tabGenerico.setVisible(Boolean.FALSE);
	    tabCorrida.setVisible(Boolean.FALSE);
	} else {
	    // An attached corrida means a corrida-type alert; otherwise the alert is loaded into the
	    // generic tab.
	    if (alertaCtrl.getCorrida() != null) {
		List<Corrida> lsCorridas = new ArrayList<Corrida>();
		lsCorridas.add(alertaCtrl.getCorrida());

		// A save fills only one of the alta and baja pairs, so a non-null porcalta selects alta
		// and otherwise the baja values are shown.
		if (alertaCtrl.getPorcalta() != null) {
		    rdAltaCorrida.setSelected(true);
		    txtPorcCorrida.setValue(alertaCtrl.getPorcalta().toString());
		    txtTiempoCorrida.setValue(alertaCtrl.getTiempoalta());
		} else {
		    rdBajaCorrida.setSelected(true);
		    txtPorcCorrida.setValue(alertaCtrl.getPorcbaja().toString());
		    txtTiempoCorrida.setValue(alertaCtrl.getTiempobaja());
		}

		horaCorrida.setValue(alertaCtrl.getCorrida().getFechorsalida());

		// Each day flag that is TRUE checks its box; the other boxes are left untouched.
		if (alertaCtrl.getIndlunes() == Boolean.TRUE)
		    rdLun.setChecked(true);

		if (alertaCtrl.getIndmartes() == Boolean.TRUE)
		    rdMar.setChecked(true);

		if (alertaCtrl.getIndmiercoles() == Boolean.TRUE)
		    rdMie.setChecked(true);

		if (alertaCtrl.getIndjueves() == Boolean.TRUE)
		    rdJue.setChecked(true);

		if (alertaCtrl.getIndviernes() == Boolean.TRUE)
		    rdVie.setChecked(true);

		if (alertaCtrl.getIndsabado() == Boolean.TRUE)
		    rdSab.setChecked(true);

		if (alertaCtrl.getInddomingo() == Boolean.TRUE)
		    rdDom.setChecked(true);

		// Runs after the fields are filled so the corrida tab ends up selected and isGenerico is
		// false for a later save.
		corrida();
	    } else {
		// The tab switch comes first here; the combos then receive only the description text of
		// the stored references.
		generico();

		if (alertaCtrl.getOrigem() != null)
		    cmbOrigem.setText(alertaCtrl.getOrigem().getDescparada());

		if (alertaCtrl.getDestino() != null)
		    cmbDestino.setText(alertaCtrl.getDestino().getDescparada());

		if (alertaCtrl.getClaseServicio() != null)
		    cmbClaseServicio.setText(alertaCtrl.getClaseServicio().getDescclase());

		if (alertaCtrl.getRuta() != null)
		    cmbRuta.setText(alertaCtrl.getRuta().getDescruta());

		if (alertaCtrl.getPorcalta() != null) {
		    rdAlta.setSelected(true);
		    txtPorc.setValue(alertaCtrl.getPorcalta().toString());
		    txtTiempo.setValue(alertaCtrl.getTiempoalta());
		} else {
		    rdBaja.setSelected(true);
		    txtPorc.setValue(alertaCtrl.getPorcbaja().toString());
		    txtTiempo.setValue(alertaCtrl.getTiempobaja());
		}
	    }
	}
    }

    /**
     * Switches to corrida mode by hiding the generic and option tabs and selecting the corrida
     * tab; the false flag sends onClick$btnSalvar down its corrida branch.
     */
    public void corrida() {
	tabGenerico.setVisible(Boolean.FALSE);
	tabOpcion.setVisible(Boolean.FALSE);
	tabCorrida.setSelected(Boolean.TRUE);
	isGenerico = false;
    }

    /**
     * Mirror of corrida(): hides the corrida and option tabs, selects the generic tab and sets
     * isGenerico to true.
     */
    public void generico() {
	tabCorrida.setVisible(Boolean.FALSE);
	tabOpcion.setVisible(Boolean.FALSE);
	tabGenerico.setSelected(Boolean.TRUE);
	isGenerico = true;
    }

    /**
     * Choosing an alert type uses the same switch that doAfterCompose uses for an existing alert.
     */
    public void onClick$rdGenerica(Event ev) {
	generico();
    }

    public void onClick$rdCorrida(Event ev) {
	corrida();
    }

    public void onClick$btnSalvar(Event ev) throws InterruptedException {
	// getValue() runs the components' constraint validation
	if (Boolean.TRUE.equals(isGenerico)) {
	    cmbRuta.getValue();
	    cmbClaseServicio.getValue();
	    cmbOrigem.getValue();
	    cmbDestino.getValue();
	    txtPorc.getValue();
	    txtTiempo.getValue();
	} else {
	    txtPorcCorrida.getValue();
	    txtTiempoCorrida.getValue();
	    // A corrida-type alert needs a corrida, either loaded with the alert or set by
	    // onClick$btnProcurarCorrida.
	    if (alertaCtrl.getCorrida() == null) {
		Messagebox.show(
			Labels.getLabel("editarAlertaCtrlController.MSG.seleccionar.corrida"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			Messagebox.OK,
			"z-msgbox z-msgbox-exclamation");
		return;
	    }

	    // At least one weekday is required; noTraslapa later compares these same days against
	    // other alerts.
	    if (!rdLun.isChecked()
		    && !rdMar.isChecked()
		    && !rdMie.isChecked()
		    && !rdJue.isChecked()
		    && !rdVie.isChecked()
		    && !rdSab.isChecked()
		    && !rdDom.isChecked()) {
		Clients.alert(
			Labels.getLabel("editarAlertaCtrlController.MSG.obligatorioDia"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			"z-msgbox z-msgbox-exclamation");
		return;
	    }
	}

	try {
	    if (Boolean.TRUE.equals(isGenerico)) {
		if (!(rdAlta.isChecked() || rdBaja.isChecked())) {
		    Messagebox.show(
			    Labels.getLabel("editarAlertaCtrlController.MSG.necessitaTipo"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}

		// The chosen type fills its percentage and time pair and nulls the other, keeping only one
		// pair set; e.g. baja with 15 and 30 gives porcalta null, porcbaja 15, tiempoalta null,
		// tiempobaja 30.
		if (rdAlta.isChecked()) {
		    alertaCtrl.setPorcalta(txtPorc.getValueDecimal());
		    alertaCtrl.setPorcbaja(null);
		    alertaCtrl.setTiempoalta(txtTiempo.getValue());
		    alertaCtrl.setTiempobaja(null);
		} else if (rdBaja.isChecked()) {
		    alertaCtrl.setPorcalta(null);
		    alertaCtrl.setPorcbaja(txtPorc.getValueDecimal());
		    alertaCtrl.setTiempoalta(null);
		    alertaCtrl.setTiempobaja(txtTiempo.getValue());
		}

		// Origin is read from the selected item's value, so typed text matching no item counts as
		// missing; the setters above have already changed alertaCtrl when this returns.
		Parada origem = null == cmbOrigem.getSelectedItem() ? null
			: (Parada) cmbOrigem.getSelectedItem().getValue();
		if (origem == null) {
		    Messagebox.show(
			    Labels.getLabel("MSG.necesita.origen"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}
		alertaCtrl.setOrigem(origem);

		Parada destino = null == cmbDestino.getSelectedItem() ? null
			: (Parada) cmbDestino.getSelectedItem().getValue();

		if (destino == null) {
		    Messagebox.show(
			    Labels.getLabel("MSG.necesita.destino"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}
		alertaCtrl.setDestino(destino);

		// Route and class are optional here; when none is selected the alert keeps whatever it
		// already had.
		Ruta ruta = null == cmbRuta.getSelectedItem() ? null
			: (Ruta) cmbRuta.getSelectedItem().getValue();
		if (ruta != null) {
		    alertaCtrl.setRuta(ruta);
		}

		ClaseServicio claseServicio = null == cmbClaseServicio.getSelectedItem() ? null
			: (ClaseServicio) cmbClaseServicio.getSelectedItem().getValue();
		if (claseServicio != null) {
		    alertaCtrl.setClaseServicio(claseServicio);
		}
	    } else {
		if (!(rdAltaCorrida.isChecked() || rdBajaCorrida.isChecked())) {
		    Messagebox.show(
			    Labels.getLabel("editarAlertaCtrlController.MSG.necessitaTipo"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}

		if (rdAltaCorrida.isChecked()) {
		    alertaCtrl.setPorcalta(txtPorcCorrida.getValueDecimal());
		    alertaCtrl.setPorcbaja(null);
		    alertaCtrl.setTiempoalta(txtTiempoCorrida.getValue());
		    alertaCtrl.setTiempobaja(null);
		} else if (rdBajaCorrida.isChecked()) {
		    alertaCtrl.setPorcalta(null);
		    alertaCtrl.setPorcbaja(txtPorcCorrida.getValueDecimal());
		    alertaCtrl.setTiempoalta(null);
		    alertaCtrl.setTiempobaja(txtTiempoCorrida.getValue());
		}

		// A corrida alert takes route, class, origin and destination from its corrida rather than
		// from the generic form.
		alertaCtrl.setRuta(alertaCtrl.getCorrida().getRuta());
		alertaCtrl.setClaseServicio(alertaCtrl.getCorrida().getClaseServicio());
		alertaCtrl.setOrigem(alertaCtrl.getCorrida().getOrigem());
		alertaCtrl.setDestino(alertaCtrl.getCorrida().getDestino());
	    }

	    // Every path that gets this far marks the alert active and stamps it with the current time
	    // and the logged-in user's id.
	    alertaCtrl.setActivo(Boolean.TRUE);
	    alertaCtrl.setFecmodif(Calendar.getInstance().getTime());
	    alertaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

	    List<AlertaCtrl> lsAlertaCtrl = new ArrayList<AlertaCtrl>();
	    if (Boolean.TRUE.equals(isGenerico)) {
		Integer tiempoAlta = alertaCtrl.getTiempoalta();
		Integer tiempoBaja = alertaCtrl.getTiempobaja();
		BigDecimal percAlta = alertaCtrl.getPorcalta();
		BigDecimal percBaja = alertaCtrl.getPorcbaja();

		// buscar is given the alert's origin, destination, route, class, times and percentages; an
		// empty result allows the save.
		lsAlertaCtrl = arlertaCtrlService.buscar(
			alertaCtrl.getOrigem(),
			alertaCtrl.getDestino(),
			alertaCtrl.getRuta(),
			alertaCtrl.getClaseServicio(),
			tiempoAlta,
			tiempoBaja,
			percAlta,
			percBaja);

		boolean podeSalvar = false;

		if (lsAlertaCtrl.isEmpty()) {
		    podeSalvar = true;
		} else {
		    // When editing, a result that contains the alert's own id also allows it, even if
		    // other rows match; e.g. editing id 7 with results 5 and 7 saves, with only 5 it is
		    // refused, and a new alert is refused on any result.
		    if (alertaCtrl.getAlertactrlId() != null) {
			for (AlertaCtrl c : lsAlertaCtrl) {
			    if (c.getAlertactrlId().equals(alertaCtrl.getAlertactrlId()))
				podeSalvar = true;
			}
		    }
		}

		if (!podeSalvar) {
		    Messagebox.show(
			    Labels.getLabel("MSG.Registro.Existe"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}
	    } else {
		// Day flags are written before noTraslapa, which unboxes them and needs them non-null.
		alertaCtrl.setIndlunes(rdLun.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setIndmartes(rdMar.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setIndmiercoles(rdMie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setIndjueves(rdJue.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setIndviernes(rdVie.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setIndsabado(rdSab.isChecked() ? Boolean.TRUE : Boolean.FALSE);
		alertaCtrl.setInddomingo(rdDom.isChecked() ? Boolean.TRUE : Boolean.FALSE);

		if (!noTraslapa()) {
		    Messagebox.show(
			    Labels.getLabel("editarAlertaCtrlController.MSG.traslapa"),
			    Labels.getLabel("editarAlertaCtrlController.window.title"),
			    Messagebox.OK,
			    "z-msgbox z-msgbox-exclamation");
		    return;
		}
	    }

	    boolean esNuevo = alertaCtrl.getAlertactrlId() == null;
	    // The returned object replaces the field, so the list below receives the persisted
	    // instance.
	    alertaCtrl = arlertaCtrlService.suscribirActualizar(alertaCtrl);
	    // This tests the id the alert had before suscribirActualizar. If it already had an id,
	    // the row is updated in the list rather than added.
	    if (esNuevo)
		alertaCtrlList.addItem(alertaCtrl);
	    else
		alertaCtrlList.updateItem(alertaCtrl);

	    Messagebox.show(
		    Labels.getLabel("editarAlertaCtrlController.MSG.suscribirOK"),
		    Labels.getLabel("editarAlertaCtrlController.window.title"),
		    Messagebox.OK,
		    "z-msgbox z-msgbox-information");
	    closeWindow();
	} catch (BusinessException ex) {
	    // A BusinessException shows its own localized message; any other exception is logged and
	    // reported with the generic MSG.Error label.
	    Messagebox.show(
		    ex.getLocalizedMessage(),
		    Labels.getLabel("editarAlertaCtrlController.window.title"),
		    Messagebox.OK,
		    "z-msgbox z-msgbox-error");
	} catch (Exception ex) {
	    log.error("editarAlertaCtrlController: " + ex, ex);
	    Messagebox.show(
		    Labels.getLabel("MSG.Error"),
		    Labels.getLabel("editarAlertaCtrlController.window.title"),
		    Messagebox.OK,
		    "z-msgbox z-msgbox-error");
	}

    }

    /**
     * Only a YES answer deletes, removes the row from alertaCtrlList and closes the window. A
     * failure is only logged, so no error message appears and the window stays open.
     */
    public void onClick$btnApagar(Event ev) {
	try {
	    int resp = Messagebox.show(
		    Labels.getLabel("editarAlertaCtrlController.MSG.borrarPergunta"),
		    Labels.getLabel("editarAlertaCtrlController.window.title"),
		    Messagebox.YES | Messagebox.NO,
		    "z-msgbox z-msgbox-question");
	    if (resp == Messagebox.YES) {
		arlertaCtrlService.borrar(alertaCtrl);
		Messagebox.show(
			Labels.getLabel("editarAlertaCtrlController.MSG.borrarOK"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			Messagebox.OK,
			"z-msgbox z-msgbox-information");
		// Runs only after borrar returns, so a failed delete leaves the row in the list.
		alertaCtrlList.removeItem(alertaCtrl);
		closeWindow();
	    }
	} catch (Exception ex) {
	    log.error(ex);
	}
    }

    @SuppressWarnings("unchecked")
    public void onChange$cmbClaseServicio(Event ev) {
	// Changing the service class reloads cmbRuta with the routes of that class.
	Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
	if (cbiClaseServicio != null) {
	    ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
	    lsRuta = rutaService.buscarPorClaseServicio(claseServicio);
	    // The no-empty constraint is lifted while the route is cleared, so emptying the text is
	    // not rejected, and is restored once the new list is set.
	    cmbRuta.setConstraint("");
	    cmbRuta.setSelectedItem(null);
	    cmbRuta.setText(null);
	    BindingListModelList modelRuta = new BindingListModelList(lsRuta, true);
	    cmbRuta.setModel(modelRuta);
	    cmbRuta.setConstraint("no empty");
	}
    }

    @SuppressWarnings({ "unchecked" })
    public void onClick$btnProcurarCorrida(Event ev) throws InterruptedException {
	// A typed corrida id takes priority over the search fields.
	Integer idCorrida = txtIdCorrida.getValue();
	List<Corrida> lsCorrida;
	if (idCorrida != null) {
	    lsCorrida = corridaService.buscarPorId(idCorrida);

	    if (lsCorrida.isEmpty()) {
		Messagebox.show(
			Labels.getLabel("MSG.ningunRegistro"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			Messagebox.OK,
			"z-msgbox z-msgbox-information");
	    } else {
		// Only the first result is used; it becomes the alert's corrida and fills the read-only
		// display fields.
		alertaCtrl.setCorrida(lsCorrida.get(0));
		horaCorrida.setValue(alertaCtrl.getCorrida().getFechorsalida());
		cmbOrigemCorrida.setText(alertaCtrl.getCorrida().getOrigem().getDescparada());
		cmbDestinoCorrida.setText(alertaCtrl.getCorrida().getDestino().getDescparada());
		cmbTipoServicio.setText(alertaCtrl.getCorrida().getClaseServicio().getDescclase());
	    }
	} else {
	    // getValue() runs the components' constraint validation
	    cmbOrigemBusqueda.getValue();
	    cmbDestinoBusqueda.getValue();
	    horaCorridaBusqueda.getValue();
	    cmbTipoServicioBusqueda.getValue();

	    // The getValue calls above are expected to reject an empty field first. If a field holds
	    // text that matches no item, getSelectedItem returns null and the search stops here.
	    if (cmbOrigemBusqueda.getSelectedItem() == null || cmbDestinoBusqueda.getSelectedItem() == null
		    || cmbTipoServicioBusqueda.getSelectedItem() == null) {
		Messagebox.show(
			Labels.getLabel("MSG.ningunRegistro"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			Messagebox.OK,
			"z-msgbox z-msgbox-information");
		return;
	    }
	    Parada ori = (Parada) cmbOrigemBusqueda.getSelectedItem().getValue();
	    Parada des = (Parada) cmbDestinoBusqueda.getSelectedItem().getValue();
	    Date hora = horaCorridaBusqueda.getValue();
	    ClaseServicio claseServ = (ClaseServicio) cmbTipoServicioBusqueda.getSelectedItem().getValue();

	    lsCorrida = corridaService.buscarFiltro(ori, des, hora, claseServ);

	    if (lsCorrida.isEmpty()) {
		Messagebox.show(
			Labels.getLabel("MSG.ningunRegistro"),
			Labels.getLabel("editarAlertaCtrlController.window.title"),
			Messagebox.OK,
			"z-msgbox z-msgbox-information");
	    } else {
		// Same handling as the id search: the first match wins.
		alertaCtrl.setCorrida(lsCorrida.get(0));
		horaCorrida.setValue(alertaCtrl.getCorrida().getFechorsalida());
		cmbOrigemCorrida.setText(alertaCtrl.getCorrida().getOrigem().getDescparada());
		cmbDestinoCorrida.setText(alertaCtrl.getCorrida().getDestino().getDescparada());
		cmbTipoServicio.setText(alertaCtrl.getCorrida().getClaseServicio().getDescclase());
	    }
	}
    }

    /**
     * Returns true when no other alert on the same corrida shares a checked weekday with
     * alertaCtrl. Each other alert gets a verdict in podeTodos, and one false verdict refuses.
     * E.g. with Monday and Wednesday checked, another alert with Wednesday gives false and blocks
     * the save, one with only Friday gives true. Needs a corrida and non-null day flags.
     */
    public boolean noTraslapa() {
	List<AlertaCtrl> lsVT1 = arlertaCtrlService.buscarCorrida(alertaCtrl.getCorrida());

	Boolean podeSalvar = false;
	// Sized at least 1 so the empty case can store its single true verdict.
	Boolean[] podeTodos = new Boolean[lsVT1.isEmpty() ? 1 : lsVT1.size()];

	boolean podeMesmo = true;

	if (lsVT1.isEmpty()) {
	    podeMesmo = true;
	    podeTodos[0] = true;
	} else {
	    int i = 0;
	    for (AlertaCtrl p : lsVT1) {
		// The edited alert's own stored row is not counted as an overlap; for a new alert the id
		// is null, so every row is compared.
		if (p.getAlertactrlId().equals(alertaCtrl.getAlertactrlId())) {
		    podeTodos[i] = true;
		} else {
		    // Starts as allowed and turns false on a shared day; days unchecked on alertaCtrl are
		    // never compared.
		    podeSalvar = true;

		    if (alertaCtrl.getIndlunes()) {
			if (p.getIndlunes() == alertaCtrl.getIndlunes())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getIndmartes()) {
			if (p.getIndmartes() == alertaCtrl.getIndmartes())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getIndmiercoles()) {
			if (p.getIndmiercoles() == alertaCtrl.getIndmiercoles())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getIndjueves()) {
			if (p.getIndjueves() == alertaCtrl.getIndjueves())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getIndviernes()) {
			if (p.getIndviernes() == alertaCtrl.getIndviernes())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getIndsabado()) {
			if (p.getIndsabado() == alertaCtrl.getIndsabado())
			    podeSalvar = false;
		    }

		    if (alertaCtrl.getInddomingo()) {
			if (p.getInddomingo() == alertaCtrl.getInddomingo())
			    podeSalvar = false;
		    }

		    podeTodos[i] = podeSalvar;
		    i++;
		}
	    }
	}

	// Slots left null are skipped, so only recorded verdicts decide the result.
	for (int i = 0; i < podeTodos.length; i++) {
	    if (podeTodos[i] != null) {
		if (!podeTodos[i])
		    podeMesmo = false;
	    }
	}

	return podeMesmo;
    }

    @Override
    public void render(Listitem lstm, Object o) throws Exception {
	Corrida corrida = (Corrida) o;

	Listcell lc = new Listcell();

	lc = new Listcell(corrida.getId().getCorridaId().toString());
	lc.setParent(lstm);

	SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
	lc = new Listcell(format.format(corrida.getId().getFeccorrida()));
	lc.setParent(lstm);

	if (corrida.getOrigem() != null)
	    lc = new Listcell(corrida.getOrigem().getDescparada());
	else
	    lc = new Listcell("");

	lc.setParent(lstm);

	if (corrida.getDestino() != null)
	    lc = new Listcell(corrida.getDestino().getDescparada());
	else
	    lc = new Listcell("");

	lc.setParent(lstm);

	if (corrida.getRuta() != null)
	    lc = new Listcell(corrida.getRuta().getDescruta());
	else
	    lc = new Listcell("");

	lc.setParent(lstm);

	if (corrida.getClaseServicio() != null)
	    lc = new Listcell(corrida.getClaseServicio().getDescclase());
	else
	    lc = new Listcell("");

	lc.setParent(lstm);

	// The row whose id and date both match the alert's corrida is highlighted and selected, so the
	// current choice stands out.
	if (alertaCtrl.getCorrida() != null) {
	    if (corrida != null) {
		if (alertaCtrl.getCorrida().getId().getCorridaId().equals(corrida.getId().getCorridaId())
			&& alertaCtrl.getCorrida().getId().getFeccorrida().equals(corrida.getId().getFeccorrida())) {
		    String style = "color:blue;Font-weight:bold";
		    lstm.setStyle(style);
		    lstm.setSelected(Boolean.TRUE);
		}
	    }
	}

	// The Corrida is kept on the item under "data" so the row's object can be read back from it
	// later.
	lstm.setAttribute("data", corrida);
    }
}
