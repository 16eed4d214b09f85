/*
 * Runs the edit window for one validity period of an agreement, made of a travel date range and a
 * sale date range. The caller passes the period, the agreement and its own listbox, and the date
 * boxes are filled when the period is already saved. The add button checks the date order, asks
 * the service whether the period may be saved, then updates or inserts it and mirrors the change
 * in the caller's listbox. The remove button asks for confirmation and then deletes the period.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;
import com.lanbemex.ventaboletos.service.ConvenioVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("editarConvenioVigenciaController")
@Scope("prototype")
public class EditarConvenioVigenciaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConvenioVigenciaService convenioVigenciaService;
	
	/**
	 * Period being edited. A null id means new: the date boxes are not prefilled, and saving
	 * inserts.
	 */
	private ConvenioVigencia convenioVigencia;
	
	/**
	 * Caller's listbox, changed in place so the caller shows the result without reloading.
	 */
	private MyListbox convenioVigenciaList;

	private static Logger log = Logger.getLogger(EditarConvenioVigenciaController.class);

	private Datebox fecinicioviaje;

	private Datebox fecfinviaje;

	private Datebox fecinicioventa;

	private Datebox fecfinventa;

	/**
	 * Agreement the period belongs to, passed to the service's podeSalvar check.
	 */
	private Convenio convenio;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Read before super.doAfterCompose. convenioVigencia must be non-null, or the id check
		// below throws.
		convenioVigencia = (ConvenioVigencia) Executions.getCurrent().getArg().get("convenioVigencia");
		convenio = (Convenio) Executions.getCurrent().getArg().get("convenio");
		convenioVigenciaList = (MyListbox) Executions.getCurrent().getArg().get("convenioVigenciaList");
		
		super.doAfterCompose(comp);

		if (convenioVigencia.getConvenioVigenciaId() != null) {
			fecinicioviaje.setValue(convenioVigencia.getFecinicioviaje());
			fecfinviaje.setValue(convenioVigencia.getFecfinviaje());
			fecinicioventa.setValue(convenioVigencia.getFecinicioventa());
			fecfinventa.setValue(convenioVigencia.getFecfinventa());
		}
	}

	/**
	 * Defaults the sale end to the travel end. Picking the 20th as the travel end sets the sale
	 * end to the 20th, which the user can still change afterwards.
	 */
	public void onChange$fecfinviaje(Event ev) throws Exception {
		fecfinventa.setValue(fecfinviaje.getValue());
	}

	/**
	 * Runs three checks in order, and the first one that fails shows its message and stops. With
	 * travel from the 1st to the 10th and sale from the 5th to the 12th, the sale end is after the
	 * travel end and the datas2 message appears. The sale may end on the travel end day, because
	 * after() is strict.
	 */
	public void onClick$btnAdicionarVigencia(Event ev) throws Exception {

		Date fecinicioviajeVigencia = fecinicioviaje.getValue();
		Date fecfinviajeVigencia = fecfinviaje.getValue();
		Date fecinicioventaVigencia = fecinicioventa.getValue();
		Date fecfinventaVigencia = fecfinventa.getValue();

		// These checks sit outside the try below, so an empty date box makes the calls throw out
		// of the handler.
		if (fecinicioviaje.getValue().after(fecfinviaje.getValue())) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.fechaViaje"),
					Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		} else if (fecinicioventa.getValue().after(fecfinventa.getValue())) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.fechaVenta"),
					Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		} else if (fecfinventa.getValue().after(fecfinviaje.getValue())) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datas2"),
					Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		} else {
			try {

				// The dates are written onto the object before podeSalvar runs, so a rejected save
				// still leaves them changed in memory.
				convenioVigencia.setFecinicioviaje(fecinicioviaje.getValue());
				convenioVigencia.setFecfinviaje(fecfinviaje.getValue());
				convenioVigencia.setFecinicioventa(fecinicioventa.getValue());
				convenioVigencia.setFecfinventa(fecfinventa.getValue());
				convenioVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				convenioVigencia.setFecmodif(Calendar.getInstance().getTime());
				convenioVigencia.setActivo(Boolean.TRUE);
				
				Date inicio =convenioVigencia.getFecinicioviaje();
				Date fim=convenioVigencia.getFecfinviaje();				

				// The service decides from the agreement, the period and its travel dates only.
				// The result is computed once and used by both branches.
				Boolean podeSalvar = convenioVigenciaService.podeSalvar(convenio, convenioVigencia, inicio, fim);

				if (convenioVigencia.getConvenioVigenciaId() != null) {
					
					if (podeSalvar) {

						convenioVigenciaService.actualizacion(convenioVigencia);
						// An existing row is redrawn from the same object.
						convenioVigenciaList.updateItem(convenioVigencia);
						closeWindow();

					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
					}
				} else {

					if (podeSalvar) {
						convenioVigenciaService.suscribir(convenioVigencia);

						// A new period is added to the caller's listbox only after it has been
						// stored.
						convenioVigenciaList.addItemNovo(convenioVigencia);
						closeWindow();

					} else {
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.vigenciaExiste"),
								Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
					}

				}

			} catch (Exception ex) {
				// Failures are only logged, so the window stays open with no message shown.
				log.error("Erro ao adicionar convenio vigencia: ", ex);
			}
		}
	}

	/**
	 * Proceeds only when a row is selected in the caller's listbox. After a yes, it marks the
	 * window's convenioVigencia inactive with the user and time, removes it from the listbox,
	 * deletes it through the service, and closes.
	 */
	public void onClick$btnRemoverVigencia(Event ev) {
		try {
			ConvenioVigencia pVigencia = (ConvenioVigencia) convenioVigenciaList.getSelected();
			if (pVigencia != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"),
						Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					convenioVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					convenioVigencia.setFecmodif(Calendar.getInstance().getTime());
					convenioVigencia.setActivo(Boolean.FALSE);
					// The row leaves the listbox before the service call, so if borrar throws, the
					// row is already gone and the error is only logged.
					convenioVigenciaList.removeItem(convenioVigencia);
					convenioVigenciaService.borrar(convenioVigencia);
					closeWindow();
				}
			} else
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public Datebox getFecfinventa() {
		return fecfinventa;
	}

	public void setFecfinventa(Datebox fecfinventa) {
		this.fecfinventa = fecfinventa;
	}

	public Datebox getFecfinviaje() {
		return fecfinviaje;
	}

	public void setFecfinviaje(Datebox fecfinviaje) {
		this.fecfinviaje = fecfinviaje;
	}

	public Datebox getFecinicioventa() {
		return fecinicioventa;
	}

	public void setFecinicioventa(Datebox fecinicioventa) {
		this.fecinicioventa = fecinicioventa;
	}

	public Datebox getFecinicioviaje() {
		return fecinicioviaje;
	}

	public void setFecinicioviaje(Datebox fecinicioviaje) {
		this.fecinicioviaje = fecinicioviaje;
	}

	public ConvenioVigencia getConvenioVigencia() {
		return convenioVigencia;
	}

	public void setConvenioVigencia(ConvenioVigencia convenioVigencia) {
		this.convenioVigencia = convenioVigencia;
	}

	public MyListbox getConvenioVigenciaList() {
		return convenioVigenciaList;
	}

	public void setConvenioVigenciaList(MyListbox convenioVigenciaList) {
		this.convenioVigenciaList = convenioVigenciaList;
	}
	
	/**
	 * Replacing the agreement changes which one podeSalvar checks against.
	 */
	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

}
