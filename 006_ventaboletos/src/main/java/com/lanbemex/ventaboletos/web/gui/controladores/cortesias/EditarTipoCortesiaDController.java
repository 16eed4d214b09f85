/*
 * Drives a dialog that creates, edits or deletes a TipoCortesiaDescuento tied to a TipoCortesia
 * and looked up by percentage. doAfterCompose builds the percentage constraint and loads all
 * courtesy types before the page is composed. It then takes the record and the caller's MyListbox
 * from the window arguments and hides delete for a new record. Saving rejects percentages above
 * 100 and requires a type. It refuses a percentage and type pair that another record already has,
 * then inserts or updates through TipoCortesiaDescuentoService and applies the same change to the
 * caller's list. Deleting asks for confirmation, removes the record and its list item, and closes
 * the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoCortesiaDController")
@Scope("prototype")
public class EditarTipoCortesiaDController extends MyGenericForwardComposer {

	@Autowired
	private TipoCortesiaDescuentoService tipoCortesiaDService;
	@Autowired
	private TipoCortesiaService tipoCortesiaService;

	/**
	 * Record being edited; a null id marks a new record and selects the insert path in
	 * onClick$btnSalvar.
	 */
	private TipoCortesiaDescuento tipoCortesiaD;
	/**
	 * Listbox of the opening window, kept in step with every insert, update and delete made here.
	 */
	private MyListbox tipoCortesiaDList;
	private MyTextboxDecimal txtPorcentaje;
	private List<TipoCortesia> tipoCortesiaList;
	
	private Button btnApagar;
	private Combobox cmbTipoCortesiaD;
	
    /**
     * Created anew for each controller and exposed through getCt.
     */
    private ConstraintPorcentagem ct;
	
	private static Logger log = Logger
			.getLogger(EditarTipoCortesiaDController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// ct and tipoCortesiaList are both set ahead of super.doAfterCompose so their getters
		// already return them while the components are composed.
		ct = new ConstraintPorcentagem ();
		tipoCortesiaList = tipoCortesiaService.obtenerTodos();
		super.doAfterCompose(comp);

		tipoCortesiaD = (TipoCortesiaDescuento) Executions.getCurrent().getArg().get("tipoCortesiaD");
		tipoCortesiaDList = (MyListbox) Executions.getCurrent().getArg().get(
				"tipoCortesiaDList");

		// Only a stored record can be deleted. The opener must always pass a record under
		// tipoCortesiaD, even an empty one, or this check throws.
		if (tipoCortesiaD.getTipocortesiadescuentoId() == null) {
			btnApagar.setVisible(false);
		}
		cmbTipoCortesiaD.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		double porcDouble ;
		BigDecimal porcentaje ;
		// The return values are dropped; for the Combobox, getValue throws WrongValueException
		// when the field holds an invalid entry, before the try, so the save stops there.
		txtPorcentaje.getValue();
		cmbTipoCortesiaD.getValue();
		
		// The bound is inclusive: 100 passes, while 100.5 is marked on the field with the
		// MSG.Porcentaje text and the method returns without touching the record.
		if (txtPorcentaje.getValueDecimal().compareTo(new BigDecimal("100")) > 0) {
			Clients.wrongValue(txtPorcentaje, Labels.getLabel("MSG.Porcentaje"));
			return;
		}

		try {
			// The type is read from the entity, not from the combobox, so it must already be set
			// on tipoCortesiaD.
			if(tipoCortesiaD.getTipoCortesia()==null){
				Messagebox.show(
						Labels.getLabel("editarTipoCortesiaDController.MSG.tipo"),Labels.getLabel("editarTipoCortesiaDController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
				
			}else{
				tipoCortesiaD.setActivo(Boolean.TRUE);
				tipoCortesiaD.setFecmodif(Calendar.getInstance().getTime());
				tipoCortesiaD.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				// The percentage (decimal comma, as the field's mask writes it) goes through double,
				// so "12,50" becomes BigDecimal 12.5; it is used only for the duplicate lookup, not
				// stored on the entity.
				porcDouble = txtPorcentaje.getValueDecimal().doubleValue();
				porcentaje = BigDecimal.valueOf(porcDouble);	
				
				if (tipoCortesiaD.getTipocortesiadescuentoId() == null) {
					// For a new record, any stored row with the same percentage and type is a
					// duplicate, so only an empty result allows the insert.
					List<TipoCortesiaDescuento> lsTipoCortesiaDescuento= tipoCortesiaDService.buscar(porcentaje,tipoCortesiaD.getTipoCortesia());
					
					if(lsTipoCortesiaDescuento.isEmpty()){
						tipoCortesiaDService.suscribir(tipoCortesiaD);
						tipoCortesiaDList.addItem(tipoCortesiaD);
						Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.suscribirOK"), Labels
								.getLabel("editarTipoCortesiaDController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
						closeWindow();
					}else{
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
								.getLabel("editarTipoCortesiaDController.window.title"),Messagebox.OK, Messagebox.EXCLAMATION);
					}	
				
				} else {
					// In an update, an unchanged percentage and type match the record itself, so
					// only a match with another record counts as a duplicate.
					List<TipoCortesiaDescuento> lsTipoCortesiaDescuento= tipoCortesiaDService.buscar(porcentaje,tipoCortesiaD.getTipoCortesia());
					boolean existe = false;
					for (TipoCortesiaDescuento tcd : lsTipoCortesiaDescuento) {
						// Example: when editing id 4, a result holding only id 4 leaves existe
						// false and the update runs, while one that also holds id 6 blocks it.
						if (!tipoCortesiaD.getTipocortesiadescuentoId().equals(tcd.getTipocortesiadescuentoId())) {
							existe = true;
						}
					}
					if(!existe){
						// The update follows the same order as the insert: database first, then
						// the caller's list, then the message and closing the window.
						tipoCortesiaDService.actualizacion(tipoCortesiaD);
						tipoCortesiaDList.updateItem(tipoCortesiaD);
						Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.suscribirOK"), Labels
								.getLabel("editarTipoCortesiaDController.window.title"),Messagebox.OK, Messagebox.INFORMATION);
						closeWindow();
					}else{
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels
								.getLabel("editarTipoCortesiaDController.window.title"),Messagebox.OK, Messagebox.EXCLAMATION);
					}
				
				}
			}
		} catch (Exception ex) {
			// Save errors are logged and shown as a generic error; the window stays open.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("editarTipoCortesiaDController.window.title"),Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Any answer other than YES does nothing. borrar runs before the list item is removed, so a
	 * failure leaves the list as it was, and errors are only logged.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels
					.getLabel("editarTipoCortesiaDController.MSG.BorrarPergunta"),
					Labels.getLabel("editarTipoCortesiaDController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				tipoCortesiaDService.borrar(tipoCortesiaD);
				Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.BorrarOK"),
						Labels.getLabel("editarTipoCortesiaDController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				tipoCortesiaDList.removeItem(tipoCortesiaD);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public TipoCortesiaDescuento getTipoCortesiaD() {
		return tipoCortesiaD;
	}

	public void setTipoCortesiaD(TipoCortesiaDescuento tipoCortesiaD) {
		this.tipoCortesiaD = tipoCortesiaD;
	}

	public MyListbox getTipoCortesiaDList() {
		return tipoCortesiaDList;
	}

	public void setTipoCortesiaDList(MyListbox tipoCortesiaDList) {
		this.tipoCortesiaDList = tipoCortesiaDList;
	}

	public TipoCortesiaDescuentoService getTipoCortesiaDService() {
		return tipoCortesiaDService;
	}

	public void setTipoCortesiaDService(
			TipoCortesiaDescuentoService tipoCortesiaDService) {
		this.tipoCortesiaDService = tipoCortesiaDService;
	}

	public List<TipoCortesia> getTipoCortesiaList() {
		return tipoCortesiaList;
	}

	public void setTipoCortesiaList(List<TipoCortesia> tipoCortesiaList) {
		this.tipoCortesiaList = tipoCortesiaList;
	}

	public TipoCortesiaService getTipoCortesiaService() {
		return tipoCortesiaService;
	}

	public void setTipoCortesiaService(TipoCortesiaService tipoCortesiaService) {
		this.tipoCortesiaService = tipoCortesiaService;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbTipoCortesiaD() {
		return cmbTipoCortesiaD;
	}

	public void setCmbTipoCortesiaD(Combobox cmbTipoCortesiaD) {
		this.cmbTipoCortesiaD = cmbTipoCortesiaD;
	}

	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}
}
