/*
 * Records a ticket movement for a sales point between two of its stations, using chained
 * comboboxes. Picking a point loads its stations into both the origin and destination combos.
 * Picking an origin, or a destination while no origin is chosen, loads that station's ticket
 * series numbers. Saving reads every field, passes them to realizaMovimentacionBilhetes and then
 * clears the form. Movement types are loaded once, when the page is composed. The station and
 * series lists are shared fields that are emptied and refilled in place on each change.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gr;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.service.MovimentacionBilhetesService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

@Controller("movimentacionBilhetesPuntoVentaController")
@Scope("prototype")
public class MovimentacionBilhetesPuntoVentaController extends
		MyGenericForwardComposer {

	@Autowired
	private MovimentacionBilhetesService movimentacionBilhetesService;

	@Autowired
	private EstacionService estacionService;

	@Autowired
	private PuntoVentaService puntoVentaService;

	private Combobox cmbTipoMovimentacion;

	private List<TipoMovimentacion> lsTipoMovimentacion;

	private Textbox txtForminicial;

	private Textbox txtFormfinal;

	private Combobox cmbNumSerie;

	private List<String> lsNumSerie;

	private List<Estacion> lsEstacion;

	private Combobox cmbEstacionOrigem;
	
	private Combobox cmbEstacionDestino;

	private List<PuntoVenta> lsPuntoVenta;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		setLsEstacion(new ArrayList<Estacion>());
		setLsNumSerie(new ArrayList<String>());
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		// Fetched once for this controller instance. The prototype scope gives a new instance each
		// time the bean is requested.
		setLsTipoMovimentacion(movimentacionBilhetesService.obtenerTiposMovimetacionPuntoVenta());
		
		super.doAfterCompose(comp);
	}

	public void onChange$cmbPuntoVenta(Event ev) {
		
		Comboitem cbiPuntoVenta = cmbPuntoVenta.getSelectedItem();	
		if (cbiPuntoVenta != null) {
			PuntoVenta puntoVenta = (PuntoVenta) cbiPuntoVenta.getValue();
			
			List<Estacion> estaciones = estacionService.buscarEstaciones(puntoVenta);
			// Clearing and refilling keeps the same list instance, so the field and its getter
			// still point to the data the combos show.
			lsEstacion.clear();
			lsEstacion.addAll(estaciones);
			
			// With live set to true, the model wraps lsEstacion rather than copying it. Both
			// station combos get this same model, so they list the same stations.
			BindingListModelList list = new BindingListModelList(lsEstacion, true);

			// The origin selection is reset before the model is swapped, so a station of the
			// previously chosen point does not stay selected.
			cmbEstacionOrigem.setSelectedIndex(-1);
			cmbEstacionOrigem.setModel(list);
			
			cmbEstacionDestino.setModel(list);

		}
		
    }
	
	public void onChange$cmbEstacionOrigem(Event ev) {
		
		Comboitem origemSeleccionada = cmbEstacionOrigem.getSelectedItem();
		Estacion origem = origemSeleccionada != null ? (Estacion) origemSeleccionada.getValue() : null;
		
        // With no origin selected, the series combo is left as it was.
        if (origem != null) {
            bindModelCmbNumSerie(origem);
        }
		
    }
	
	public void onChange$cmbEstacionDestino(Event ev) {
		
		Comboitem origemSeleccionada = cmbEstacionOrigem.getSelectedItem();
		
		Comboitem destinoSeleccionado = cmbEstacionDestino.getSelectedItem();
		Estacion destino = destinoSeleccionado != null ? (Estacion) destinoSeleccionado.getValue() : null;
		
        // The origin takes precedence. For example, with origin A already selected, choosing
        // destination B keeps A's series in the combo.
        if (origemSeleccionada == null && destino != null) {
            bindModelCmbNumSerie(destino);
        }
		
    }
	
	/**
	 * Queries the series of the given station and refills lsNumSerie in place. Each call gives the
	 * combo a fresh model over that list.
	 */
	private void bindModelCmbNumSerie(Estacion estacion) {

		List<String> numSeriesEstacion = movimentacionBilhetesService.buscarSeriesBilhetesPorEstacion(estacion);
		lsNumSerie.clear();
		lsNumSerie.addAll(numSeriesEstacion);

		cmbNumSerie.setModel(new BindingListModelList(lsNumSerie, true));
		
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Triggers the constraint validation of the required fields
		cmbPuntoVenta.getValue();
		// The final number box is not validated here. The blank check below covers it instead.
		cmbEstacionOrigem.getValue();
		cmbEstacionDestino.getValue();
		cmbTipoMovimentacion.getValue();
		cmbNumSerie.getValue();
		txtForminicial.getValue();

		try {

			Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
			
			Comboitem origemSeleccionada = cmbEstacionOrigem.getSelectedItem();
			// Origin and destination may each be null, for example when only a destination was
			// chosen, and they reach the service that way.
			Estacion origem = origemSeleccionada != null ? (Estacion) origemSeleccionada.getValue() : null;
			
			Comboitem destinoSeleccionado = cmbEstacionDestino.getSelectedItem();
			Estacion destino = destinoSeleccionado != null ? (Estacion) destinoSeleccionado.getValue() : null;
			
			Comboitem tipoMovSeleccionado = cmbTipoMovimentacion.getSelectedItem();
			TipoMovimentacion tipoMovimentacion = (TipoMovimentacion) tipoMovSeleccionado.getValue();

			String formInicial = txtForminicial.getValue();
			String formFinal = txtFormfinal.getValue();
			
			Comboitem serieSeleccionado = cmbNumSerie.getSelectedItem();
			String numSerie = serieSeleccionado != null ? (String) serieSeleccionado.getValue() : null;
			
			// The movement is only performed when initial number, final number and series are all
			// non-blank; otherwise nothing is saved, an error is shown and the fields are kept.
			if (StringUtils.isNotBlank(formInicial) && StringUtils.isNotBlank(formFinal) && StringUtils.isNotBlank(numSerie)) {
				
				movimentacionBilhetesService.realizaMovimentacionBilhetes(
						puntoVenta, origem, destino, numSerie, formInicial, formFinal, tipoMovimentacion);
				
			} else {
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("movimentacionBilhetesController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
				// Returning here skips both the success message and the form clearing, so the
				// user's input stays in place.
				return;
			}
			
			Messagebox.show(Labels.getLabel("movimentacionBilhetesController.MSG.suscribirOK"),
					Labels.getLabel("movimentacionBilhetesController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			
			//Limpia los filtros
			cmbTipoMovimentacion.setSelectedItem(null);
			// Clearing the text as well removes anything typed into the point combo, not just the
			// selected item.
			cmbPuntoVenta.setSelectedItem(null);
			cmbPuntoVenta.setText(null);
			cmbEstacionOrigem.setSelectedItem(null);
			// Removing the items empties the combo until a new point is chosen and its stations
			// are loaded again.
			cmbEstacionOrigem.getChildren().clear();
			cmbEstacionDestino.setSelectedItem(null);
			cmbEstacionDestino.getChildren().clear();
			txtForminicial.setValue(null);
			txtFormfinal.setValue(null);
			cmbNumSerie.setSelectedItem(null);
			cmbNumSerie.getChildren().clear();
			
		} catch (Exception ex) {
			// A null message falls back to the generic error label. On failure the form is not
			// cleared.
			String msgError = ex.getMessage();
			if (msgError == null) {
				msgError = Labels.getLabel("MSG.Error");
			}

			Messagebox.show(msgError, Labels.getLabel("movimentacionBilhetesController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}

	}

	public Combobox getCmbTipoMovimentacion() {
		return cmbTipoMovimentacion;
	}

	public void setCmbTipoMovimentacion(Combobox cmbTipoMovimentacion) {
		this.cmbTipoMovimentacion = cmbTipoMovimentacion;
	}

	public List<TipoMovimentacion> getLsTipoMovimentacion() {
		return lsTipoMovimentacion;
	}

	public void setLsTipoMovimentacion(
			List<TipoMovimentacion> lsTipoMovimentacion) {
		this.lsTipoMovimentacion = lsTipoMovimentacion;
	}

	public Textbox getTxtForminicial() {
		return txtForminicial;
	}

	public void setTxtForminicial(Textbox txtForminicial) {
		this.txtForminicial = txtForminicial;
	}

	public Textbox getTxtFormfinal() {
		return txtFormfinal;
	}

	public void setTxtFormfinal(Textbox txtFormfinal) {
		this.txtFormfinal = txtFormfinal;
	}

	public List<Estacion> getLsEstacion() {
		return lsEstacion;
	}

	public void setLsEstacion(List<Estacion> lsEstacion) {
		this.lsEstacion = lsEstacion;
	}

	public Combobox getCmbEstacionOrigem() {
		return cmbEstacionOrigem;
	}

	public void setCmbEstacionOrigem(Combobox cmbEstacionOrigem) {
		this.cmbEstacionOrigem = cmbEstacionOrigem;
	}

	public Combobox getCmbEstacionDestino() {
		return cmbEstacionDestino;
	}

	public void setCmbEstacionDestino(Combobox cmbEstacionDestino) {
		this.cmbEstacionDestino = cmbEstacionDestino;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public Combobox getCmbNumSerie() {
		return cmbNumSerie;
	}

	public void setCmbNumSerie(Combobox cmbNumSerie) {
		this.cmbNumSerie = cmbNumSerie;
	}

	public List<String> getLsNumSerie() {
		return lsNumSerie;
	}

	public void setLsNumSerie(List<String> lsNumSerie) {
		this.lsNumSerie = lsNumSerie;
	}
	
}
