/*
 * Drives a dialog that creates, edits or deletes one courtesy discount (TipoCortesiaDescuento), a
 * percentage tied to a courtesy type, passed in together with the opener's MyListbox.
 * doAfterCompose prepares the percentage constraint and the list of courtesy types, then reads the
 * record and the list from the execution arguments. On save the percentage is capped at 100 and
 * the entity is stamped active with the current time and user. TipoCortesiaDescuentoService is
 * then searched for the same percentage and type. The record is inserted or updated, and the
 * caller's list changed, only when no other record matches. Delete asks for confirmation first.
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
	 * The discount being edited, received from the opener; this reference is what gets added to,
	 * updated in or removed from tipoCortesiaDList.
	 */
	private TipoCortesiaDescuento tipoCortesiaD;
	private MyListbox tipoCortesiaDList;
	private MyTextboxDecimal txtPorcentaje;
	private List<TipoCortesia> tipoCortesiaList;

	private static Logger log = Logger.getLogger(EditarTipoCortesiaDController.class); 

	private Button btnApagar;
	private Combobox cmbTipoCortesiaD;
	/**
	 * Percentage constraint, built in doAfterCompose and exposed through getCt.
	 */
	private ConstraintPorcentagem ct;

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// ct and tipoCortesiaList are set before super.doAfterCompose, so both are in place while
		// the page is composed.
		ct=new ConstraintPorcentagem();
		tipoCortesiaList = tipoCortesiaService.obtenerTodos();
		super.doAfterCompose(comp);
		// The record comes from the opener and must not be null. A null id marks a new record,
		// which has nothing to delete.
		this.tipoCortesiaD = (TipoCortesiaDescuento)Executions.getCurrent().getArg().get("tipoCortesiaD");
		this.tipoCortesiaDList = (MyListbox) Executions.getCurrent().getArg().get("tipoCortesiaDList");
		if(this.tipoCortesiaD.getTipocortesiadescuentoId()==null)
			this.btnApagar.setVisible(false);
		cmbTipoCortesiaD.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// Reading the value runs the field's constraint check, so an invalid entry throws here and
		// nothing below runs.
		txtPorcentaje.getValue();
		cmbTipoCortesiaD.getValue();
		// Values above 100 are flagged on the field and the save stops before the try. 150 is
		// rejected, while 100 itself passes because only compareTo > 0 fails.
		if(txtPorcentaje.getValueDecimal().compareTo(new BigDecimal("100")) > 0){
			Clients.wrongValue(txtPorcentaje,Labels.getLabel("MSG.Porcentaje"));
			return;
		}
		try {
			// A discount without a courtesy type is rejected with a warning and nothing is saved.
			if(tipoCortesiaD.getTipoCortesia()==null)
				Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.tipo"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			else {
				tipoCortesiaD.setActivo(Boolean.TRUE);
				tipoCortesiaD.setFecmodif(Calendar.getInstance().getTime());
				tipoCortesiaD.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				// The field's value (decimal comma, as its mask writes it) is read again through
				// Double for the duplicate search. An input of "12,50" becomes BigDecimal 12.5 via
				// BigDecimal.valueOf.
				Double porcDouble = txtPorcentaje.getValueDecimal().doubleValue();
				BigDecimal porcentaje = BigDecimal.valueOf(porcDouble);
				// New records (null id) need an empty search result: any existing record with this
				// percentage and type blocks the insert.
				if(tipoCortesiaD.getTipocortesiadescuentoId()==null){
					List<TipoCortesiaDescuento> lsTipoCortesiaDescuento = tipoCortesiaDService.buscar(porcentaje, tipoCortesiaD.getTipoCortesia());
					if(lsTipoCortesiaDescuento.isEmpty()){
						// Persisting happens before the list is touched, so a failing suscribir
						// leaves the caller's list unchanged.
						this.tipoCortesiaDService.suscribir(tipoCortesiaD);
						this.tipoCortesiaDList.addItem(tipoCortesiaD);
						Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.suscribirOK"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
						closeWindow();
					} else
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				} else{
					// The same uniqueness check runs on update; only a match with another record
					// counts as a duplicate.
					List<TipoCortesiaDescuento> lsTipoCortesiaDescuento = tipoCortesiaDService.buscar(porcentaje, tipoCortesiaD.getTipoCortesia());
					boolean existe = false;
					// Example: editing id 4 at 10 percent when the search returns only id 4
					// updates the record. A result of ids 4 and 9 blocks the update.
					for (TipoCortesiaDescuento tcd : lsTipoCortesiaDescuento)
						if (!tipoCortesiaD.getTipocortesiadescuentoId().equals(tcd.getTipocortesiadescuentoId()))
							existe = true;
					if(!existe){
						this.tipoCortesiaDService.actualizacion(tipoCortesiaD);
						this.tipoCortesiaDList.updateItem(tipoCortesiaD);
						Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.suscribirOK"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
						closeWindow();
					} else
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
		} catch (Exception ex) {
			// Exceptions are logged and shown as a generic error; the window stays open.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnApagar(Event ev){
		try {
			// Deletion needs an explicit Yes; any other answer changes nothing.
			int resp = Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.BorrarPergunta"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				this.tipoCortesiaDService.borrar(tipoCortesiaD);
				Messagebox.show(Labels.getLabel("editarTipoCortesiaDController.MSG.BorrarOK"), Labels.getLabel("editarTipoCortesiaDController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The row leaves the caller's list only after borrar returned normally.
				this.tipoCortesiaDList.removeItem(this.tipoCortesiaD);
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures here are only logged: no message is shown and the dialog stays open.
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

	/**
	 * Courtesy types loaded in doAfterCompose; null before it runs.
	 */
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

	/**
	 * Returns the constraint created in doAfterCompose; null before it runs.
	 */
	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}
	
}
