/*
 * Edits one agreement coupon record in a ZK dialog. The opener passes the record and its list
 * through the execution arguments, and doAfterCompose picks both up. The save and delete buttons
 * write through CuponConvenioService, mirror the change into that list and close the window. A
 * record with no id yet is inserted; one with an id is updated.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.CuponConvenioService;
import com.lanbemex.ventaboletos.service.TipoConvenioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;

@Controller("editarCuponConvenioController")
@Scope("prototype")

public class EditarCuponConvenioController extends MyGenericForwardComposer{

	@Autowired
	private CuponConvenioService cuponConService;
	@Autowired
	private TipoConvenioService tipoConService;
	/**
	 * Record being edited, taken from the execution argument "cc"; a null id marks it as not yet
	 * stored.
	 */
	private CuponConvenio cc;
	/**
	 * Listbox of the opening window, changed in place after each save or delete so that window
	 * needs no reload.
	 */
	private MyListbox CuponConvenioList;
	private Combobox cmbTipoConvenio;
	private Intbox folioInicio;
	private Intbox folioFin;
	private List<TipoConvenio> tipoConvenioList;
	
	private static Logger log = Logger.getLogger(EditarCuponConvenioController.class);	
	
	
	public Combobox getCmbTipoConvenio() {
		return cmbTipoConvenio;
	}

	public void setCmbTipoConvenio(Combobox cmbTipoConvenio) {
		this.cmbTipoConvenio = cmbTipoConvenio;
	}

	public MyListbox getCuponConvenioList() {
		return CuponConvenioList;
	}

	public void setCuponConvenioList(MyListbox cuponConvenioList) {
		CuponConvenioList = cuponConvenioList;
	}

	public CuponConvenio getCc() {
		return cc;
	}

	public void setCc(CuponConvenio cc) {
		this.cc = cc;
	}

	public CuponConvenioService getCuponConService() {
		return cuponConService;
	}

	public void setCuponConService(CuponConvenioService cuponConService) {
		this.cuponConService = cuponConService;
	}

	public Intbox getFolioFin() {
		return folioFin;
	}

	public void setFolioFin(Intbox folioFin) {
		this.folioFin = folioFin;
	}

	public Intbox getFolioInicio() {
		return folioInicio;
	}

	public void setFolioInicio(Intbox folioInicio) {
		this.folioInicio = folioInicio;
	}

	public TipoConvenioService getTipoConService() {
		return tipoConService;
	}

	public void setTipoConService(TipoConvenioService tipoConService) {
		this.tipoConService = tipoConService;
	}

	public List<TipoConvenio> getTipoConvenioList() {
		return tipoConvenioList;
	}

	public void setTipoConvenioList(List<TipoConvenio> tipoConvenioList) {
		this.tipoConvenioList = tipoConvenioList;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose wires the components, so a view that reads
		// getTipoConvenioList while it is composed finds the list already filled.
		tipoConvenioList = tipoConService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// Both values come from the argument map the opener passed when creating this window; a
		// missing "cc" leaves cc null, and the save handler then fails inside its try block.
		cc = (CuponConvenio)Executions.getCurrent().getArg().get("cc");
		CuponConvenioList = (MyListbox)Executions.getCurrent().getArg().get("CuponConvenioList");
	}
	
	/**
	 * Copies the form into cc, marks it active with the current time, then inserts or updates it.
	 * Any exception, such as the one raised when no type is selected in the combo, is logged and
	 * shown as the generic error, and the window stays open.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try{
			cc.setActivo(Boolean.TRUE);
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setUsuarioId(0);
			cc.setTipoConvenio((TipoConvenio) cmbTipoConvenio.getSelectedItem().getValue());
			cc.setFolioInicio(folioInicio.getValue());
			cc.setFolioFinal(folioFin.getValue());
			
			// suscribir plus addItem appends a new row; actualizacion plus updateItem refreshes
			// the row that already shows this record.
			if (cc.getCuponConvenioID() == null) {
				cuponConService.suscribir(cc);
				CuponConvenioList.addItem(cc);
				
			} else  {
				cuponConService.actualizacion(cc);
				CuponConvenioList.updateItem(cc);
			}
			Messagebox.show(Labels.getLabel(
					"editarCuponConvenioController.MSG.suscribirOK"), Labels
					.getLabel("editarCuponConvenioController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();	
		}catch (Exception ex) {
            log.error("editarCuponConvenioController: " + ex);
            Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCuponConvenioController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Deletes only after YES. The row is removed only after borrar returns, so an exception from
	 * borrar, which nothing here catches, leaves the list unchanged.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		int resp = Messagebox.show(
				Labels.getLabel("editarCuponConvenioController.MSG.BorrarPergunta"),
				Labels.getLabel("editarCuponConvenioController.window.title"),
				Messagebox.YES | Messagebox.NO,
				Messagebox.QUESTION);
		if (resp == Messagebox.YES) {
			cuponConService.borrar(cc);
			Messagebox.show(Labels.getLabel("editarCuponConvenioController.MSG.BorrarOK"),
					Labels.getLabel("editarCuponConvenioController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			CuponConvenioList.removeItem(cc);
			closeWindow();
		}	
	}
}
