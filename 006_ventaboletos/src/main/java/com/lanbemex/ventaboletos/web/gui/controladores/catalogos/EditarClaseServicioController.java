/*
 * Runs the edit dialog for a service class record. doAfterCompose takes the record and the calling
 * window's MyListbox from the window's creation arguments and fills the form. onClick$btnSalvar
 * copies the form into that same record and inserts or updates it, and onClick$btnApagar deletes
 * it after a confirmation. Both handlers rely on the two fields set in doAfterCompose, so that
 * method must run first. The shared list is changed in place, so the caller sees the result
 * without reloading.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.enums.TipoClasseServicoBPe;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.api.Comboitem;

@Controller("editarClaseServicioController")
@Scope("prototype")
public class EditarClaseServicioController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 578894379723590151L;

	private static Logger log = Logger.getLogger(EditarClaseServicioController.class);
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	private ClaseServicio claseServicio;
	private MyListbox claseServicioList;
	private MyTextbox txtNome;
	private MyComboboxEstandar cmbTipoServico;
	private Button btnApagar;
	private MyTextboxDecimal txtCoeficiente;
	private Checkbox chkNaoVendeSeguroOpcional;
	private Combobox cmbDescontoMonitrip;
	private List<TipoClasseServicoBPe> lsTipoDescontoMonitrips;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Both arguments must be present: with no claseServicio, the id check below throws a
		// NullPointerException.
		claseServicio = (ClaseServicio) Executions.getCurrent().getArg().get("claseServicio");
		claseServicioList =  (MyListbox)Executions.getCurrent().getArg().get("claseServicioList");
		
		// The Monitrip discount combo offers only the first seven enum constants, in declaration
		// order. subList throws IndexOutOfBoundsException if the enum has fewer than seven.
		lsTipoDescontoMonitrips = Arrays.asList(TipoClasseServicoBPe.values());
		lsTipoDescontoMonitrips = lsTipoDescontoMonitrips.subList(0, 7);
		
		// A null id marks a new record, which has nothing to delete yet.
		if (claseServicio.getClaseservicioId() == null)
			btnApagar.setVisible(false);
		else {
			
			/* Coeficiente */
			txtCoeficiente.setValue(null != claseServicio.getCoeficiente() && !"".equals(claseServicio.getCoeficiente()) ? claseServicio.getCoeficiente().toString():"");
		}
		
		// Gives getTipo below a code to look up. This default is written into the record itself,
		// even if the dialog is then closed without saving.
		if(claseServicio.getTipoServicoBPe() == null) {
			claseServicio.setTipoServicoBPe(TipoClasseServicoBPe.CONVENCIONAL_COM_SANITARIO.getCodigo());
		}
		
		// The combo text is the enum constant's toString for the stored code.
		cmbTipoServico.setValue(TipoClasseServicoBPe.getTipo(claseServicio.getTipoServicoBPe()).toString());
		
		chkNaoVendeSeguroOpcional.setChecked(claseServicio.getIndNaoVendeSeguroOpcional());
		
		txtNome.focus();
	}
	
	/**
	 * Saves the record only when buscarPorNome finds no conflicting record. Otherwise it shows the
	 * "record exists" message and leaves the window open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		// Reading the fields triggers their validation
		txtNome.getText();
		// These reads sit outside the try block, so a failed constraint leaves the handler before
		// anything is changed or saved.
		cmbTipoServico.getValue();
		chkNaoVendeSeguroOpcional.getValue();
		
		try {

			
			// The duplicate check uses the id and description already on the entity, not the text
			// read from txtNome.
			final Integer idClaseServicio = claseServicio.getClaseservicioId();
			final String nomeClaseServicio = claseServicio.getDescclase();
			// Starts from the stored code and is replaced only when an item is actually selected.
			// Typed combo text without a selection keeps the old code.
			Integer idTipoClasseServicoBPe = claseServicio.getTipoServicoBPe();
			
			if(cmbTipoServico.getSelectedItem() != null) {

				final TipoClasseServicoBPe tipoClasseServicoBPeSelecionado = (TipoClasseServicoBPe) cmbTipoServico.getSelectedItem().getValue();
				idTipoClasseServicoBPe = tipoClasseServicoBPeSelecionado.getCodigo();
				
			}
				
			
			// Any returned row blocks the save.
			List<ClaseServicio> lsClaseServicio = claseServicioService.buscarPorNome(idClaseServicio, nomeClaseServicio);

			if (lsClaseServicio.isEmpty()) {
				
				claseServicio.setTipoServicoBPe(idTipoClasseServicoBPe);

				// Every setter below changes the shared record before persisting. Blank
				// coefficient text becomes null, and non-numeric text makes the BigDecimal
				// constructor throw, which the generic catch reports.
				claseServicio.setActivo(true);
				claseServicio.setFecmodif(Calendar.getInstance().getTime());
				claseServicio.setUsuarioId(
						UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				/* Coeficiente */
				claseServicio.setCoeficiente(null != txtCoeficiente.getText() && !"".equals(txtCoeficiente.getText()) ? new BigDecimal(txtCoeficiente.getText()):null);
				
				/* Não vende seguro opcional */
				claseServicio.setIndNaoVendeSeguroOpcional(chkNaoVendeSeguroOpcional.isChecked());
				
				// Tipo desconto monitrip
				Comboitem cbDescontoMonitrip = cmbDescontoMonitrip.getSelectedItem();
				// Cleared first, so an empty discount combo stores null instead of keeping the
				// previous value.
				claseServicio.setTipoDescontoMonitrip(null);
				if ( cbDescontoMonitrip != null ) {
					claseServicio.setTipoDescontoMonitrip((TipoClasseServicoBPe)cbDescontoMonitrip.getValue());
				}
				
				
				// A null id means insert and append to the list. Otherwise update and refresh the
				// existing list row.
				if (claseServicio.getClaseservicioId() == null) {
					claseServicioService.suscribir(claseServicio);
					claseServicioList.addItem(claseServicio);
				} else {
					claseServicioService.actualizacion(claseServicio);
					claseServicioList.updateItem(claseServicio);
				}

				Messagebox.show(
						Labels.getLabel("editarClaseServicioController.MSG.suscribirOK"),
						Labels.getLabel("editarClaseServicioController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");

				// Reached only after a successful save. On a duplicate or an error the dialog
				// stays open.
				closeWindow();
			}
			else {
				Messagebox.show(
						Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarClaseServicioController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}

		} catch (Exception ex) {
			// Only the exception's toString is logged, not its stack trace.
			log.error("editarClaseServicioController: " + ex);
			Messagebox.show(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarClaseServicioController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	/**
	 * Deletes after a YES answer. borrar is not wrapped in a try, so a failure propagates before
	 * the list or window is touched.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(
				Labels.getLabel("editarClaseServicioController.MSG.borrarPergunta"),
				Labels.getLabel("editarClaseServicioController.window.title"), 
				Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

		if (resp == Messagebox.YES) {
			claseServicioService.borrar(claseServicio);

			Messagebox.show(
					Labels.getLabel("editarClaseServicioController.MSG.borrarOK"),
					Labels.getLabel("editarClaseServicioController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");

			claseServicioList.removeItem(claseServicio);
			closeWindow();
		}
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	
	public MyTextboxDecimal getTxtCoeficiente() {
		return txtCoeficiente;
	}

	public void setTxtCoeficiente(MyTextboxDecimal txtCoeficiente) {
		this.txtCoeficiente = txtCoeficiente;
	}
	
	
	/**
	 * Options for the service type combo come from getList, separately from the seven-entry
	 * discount list.
	 */
	public List<TipoClasseServicoBPe> getTiposClasseServicoBPe(){
		return TipoClasseServicoBPe.getList();
	}

	public Combobox getCmbDescontoMonitrip() {
		return cmbDescontoMonitrip;
	}

	public void setCmbDescontoMonitrip(Combobox cmbDescontoMonitrip) {
		this.cmbDescontoMonitrip = cmbDescontoMonitrip;
	}

	public List<TipoClasseServicoBPe> getLsTipoDescontoMonitrips() {
		return lsTipoDescontoMonitrips;
	}

	public void setLsTipoDescontoMonitrips(List<TipoClasseServicoBPe> lsTipoDescontoMonitrips) {
		this.lsTipoDescontoMonitrips = lsTipoDescontoMonitrips;
	}
	
}
