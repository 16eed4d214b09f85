/*
 * Backs a ZK dialog for one TipoCambioCtrl, an exchange-rate record with a date, two currencies,
 * an amount and a linked city. doAfterCompose loads the currencies and receives the record and the
 * parent MyListbox from the opener. For a stored record it reloads the record by id and shows its
 * amount at two decimals, and it exposes the city of its first TipoCambioCiudad as
 * ciudadSeleccionada. Save requires a selected city and two different currencies. It then replaces
 * the record's city list with one new link to the chosen city, inserts or updates the record and
 * mirrors the change in the parent list. Delete removes the whole record after a confirmation.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TipoCambioCiudadService;
import com.lanbemex.ventaboletos.service.TipoCambioCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoCambioCiudadController")
@Scope("prototype")
public class EditarTipoCambioCiudadController  extends MyGenericForwardComposer {
    @Autowired
    private TipoCambioCtrlService tipoCambioCtrlService;
    @Autowired
    private TipoCambioCiudadService tipoCambioCiudadService;
    @Autowired
    private MonedaService monedaService;
    
	/**
	 * Holds the city of the first linked TipoCambioCiudad of a stored record. It stays null for a
	 * new record or one with no linked cities.
	 */
	private Ciudad ciudadSeleccionada;
	
	public Button getBtnApagar() {
		return btnApagar;
	}


	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}


	public Combobox getCmbCiudad() {
		return cmbCiudad;
	}

	
	private MyComboboxCiudad cmbCiudad;    
	private TipoCambioCtrl tipoCambioCtrl; //propriedades do Pai
	private MyListbox tipoCambioCiudadList;
	/**
	 * Filled from the stored record on load and rebuilt from scratch on each save.
	 */
	private List<TipoCambioCiudad> lsTipoCambioCiudad;
	private List<Moneda> lsMoneda;
	private Button btnApagar;
	private Datebox dtFecaplicacion;
	private Combobox cmbMonedaOrigen;
	private Combobox cmbMonedaDestino;
	private MyTextboxDecimal decImportecambio;
	
	private static Logger log = Logger.getLogger(EditarTipoCambioCiudadController.class);


	public TipoCambioCtrl getTipoCambioCtrl() {
		return tipoCambioCtrl;
	}


	public void setTipoCambioCtrl(TipoCambioCtrl tipoCambioCtrl) {
		this.tipoCambioCtrl = tipoCambioCtrl;
	}


	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}


	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}


	@Override
    public void doAfterCompose(Component comp) throws Exception {
        // Here the superclass runs first, and the lists and window arguments are read after it.
        super.doAfterCompose(comp);
        lsTipoCambioCiudad = new ArrayList<TipoCambioCiudad>();
        lsMoneda = monedaService.obtenerTodos();
        tipoCambioCtrl = (TipoCambioCtrl) Executions.getCurrent().getArg().get("tipoCambioCtrl"); //receber do pai
        tipoCambioCiudadList = (MyListbox) Executions.getCurrent().getArg().get("tipoCambioCiudadList"); //receber do pai
		// A new record has no id, so the delete button is hidden and nothing is reloaded.
		if (tipoCambioCtrl.getTipocambioctrlId() == null){
			btnApagar.setVisible(false);
		}else{
			// The record is fetched again by id, and this fetched instance, not the opener's
			// object, is the one that save and delete later use.
			tipoCambioCtrl = tipoCambioCtrlService.obtenerID(tipoCambioCtrl.getTipocambioctrlId());
			lsTipoCambioCiudad.addAll(tipoCambioCtrl.getTipoCambioCiudadList());
			// setScale(2) rounds half up when the stored amount has more than two decimals,
			// e.g. 3.456 shows as "3.46"; 3.4 shows as "3.40".
			decImportecambio.setValue(tipoCambioCtrl.getImportecambio().setScale(2, RoundingMode.HALF_UP).toString());
			// Only the first linked city is used for the preselection; any further links are kept
			// in the list but not shown.
			if (lsTipoCambioCiudad.size() > 0){
				ciudadSeleccionada = lsTipoCambioCiudad.get(0).getCiudad();
			}
		}
		dtFecaplicacion.focus();
    }

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// getValue() checks each field's constraint
		dtFecaplicacion.getValue();
		cmbMonedaOrigen.getValue();
		cmbMonedaDestino.getValue();
		cmbCiudad.getValue(true);
		decImportecambio.getValue();
		
		// The field checks above lie outside this try, so a constraint failure ends the method
		// before any record is built.
		try {
			// Without a selected city the user is told one is needed, and the method returns
			// before any TipoCambioCiudad is created.
			if (cmbCiudad.getSelectedItem() == null){
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.necessitaCiudad"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			// A fresh list is built on every save, so the record is always stored with exactly one
			// city link. Links loaded at startup are not carried over.
			lsTipoCambioCiudad = new ArrayList<TipoCambioCiudad>();
			TipoCambioCiudad tc = new TipoCambioCiudad();
			tc.setActivo(true);
			tc.setFecmodif(Calendar.getInstance().getTime());
			tc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tc.setTipoCambioCtrl(tipoCambioCtrl);
			tc.setCiudad((Ciudad)cmbCiudad.getSelectedItem().getValue());
			lsTipoCambioCiudad.add(tc);
			if (lsTipoCambioCiudad.isEmpty()){
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.necessitaCiudad"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			// The two combobox texts are compared. When they are equal, the method stops before
			// the record is stamped or given the new city list.
			if (cmbMonedaOrigen.getValue().equals(cmbMonedaDestino.getValue())){
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.diferenteMoneda"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			tipoCambioCtrl.setActivo(true);
			tipoCambioCtrl.setFecmodif(Calendar.getInstance().getTime());
			tipoCambioCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The single new link replaces whatever city list the record held before.
			tipoCambioCtrl.setTipoCambioCiudadList(lsTipoCambioCiudad);
			// A null id means insert and a new row in the parent list. Otherwise the record is
			// updated and its row refreshed.
			if (tipoCambioCtrl.getTipocambioctrlId() == null){
				tipoCambioCtrlService.suscribir(tipoCambioCtrl);
				tipoCambioCiudadList.addItem(tipoCambioCtrl);
			}else{
				tipoCambioCtrlService.actualizacion(tipoCambioCtrl);
				tipoCambioCiudadList.updateItem(tipoCambioCtrl);
			}
			Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.suscribirOK"),
					Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			closeWindow();
		}catch (Exception ex) {
			// Any failure is logged with the controller prefix and shown as the generic error, and
			// the window stays open.
			log.error("editarTipoCambioCiudadController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnApagar(Event ev){
		try {
			int resp = Messagebox.show((Labels.getLabel("editarTipoCambioCiudadController.MSG.borrarPergunta")), Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.YES |  Messagebox.NO,
					"z-msgbox z-msgbox-question");
			// Only YES deletes. The service removes the whole control record, then its row leaves
			// the parent list and the window closes.
			if (resp == Messagebox.YES) {
				tipoCambioCtrlService.borrar(tipoCambioCtrl);
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.borrarOK"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				tipoCambioCiudadList.removeItem(tipoCambioCtrl);
				closeWindow();
			}
		}catch (Exception ex) {
			log.error(ex);
		}
	}


	public Ciudad getCiudadSeleccionada() {
		return ciudadSeleccionada;
	}


	public void setCiudadSeleccionada(Ciudad ciudadSeleccionada) {
		this.ciudadSeleccionada = ciudadSeleccionada;
	}
	
}
