/*
 * Drives the ZK dialog that creates, edits or deletes one Moneda record. doAfterCompose takes the
 * record, listbox and search controller from the execution arguments, then sets which controls are
 * shown. It hides delete for a new record and locks ids 1 and 2 against changes. It also hides the
 * equivalence row unless the matching custom flag is enabled. Saving stamps active status, time
 * and user. A new record is inserted only after a duplicate check on its description, and an
 * existing one is updated. In both cases the listbox and search list are refreshed and the window
 * closes only on success.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("editarMonedaController")
@Scope("prototype")
public class EditarMonedaController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private MonedaService monedaService;

	/**
	 * Record under edit; its id decides both the initial button layout and which save route runs.
	 */
	private Moneda moneda;

	private MyListbox monedaList;

	private Button btnApagar;
	private Button btnSalvar;

	private BusquedaMonedaController busquedaMonedaController;
	
	private static Logger log = Logger.getLogger(EditarMonedaController.class);

	private MyTextbox txtNome;
	private MyTextbox txtSimbolo;
	
	/**
	 * Row hidden at compose time when the equivalence option is disabled in ApplicationProperties.
	 */
	private Row rowEquivalencia;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	
	
	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}


	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);
		// These arguments must be supplied by the opener; a null moneda makes the id check below
		// throw.
		busquedaMonedaController = (BusquedaMonedaController)Executions.getCurrent().getArg().get("busquedaMonedaController");
		moneda = (Moneda)Executions.getCurrent().getArg().get("moneda");
		monedaList = (MyListbox)Executions.getCurrent().getArg().get("monedaList");
		// A record that has not been saved yet cannot be deleted, so only the delete button is
		// hidden.
		if(moneda.getMonedaId()==null){
			btnApagar.setVisible(Boolean.FALSE);
		}else{
			// Ids 1 and 2 are read-only: both buttons vanish and the name is disabled. For
			// example, id 2 is locked while id 3 stays fully editable.
			if(moneda.getMonedaId()<=2){
				btnApagar.setVisible(Boolean.FALSE);
				btnSalvar.setVisible(Boolean.FALSE);
				txtNome.setDisabled(Boolean.TRUE);
				Messagebox.show(Labels.getLabel("MSG.noEditabled"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
			}
		}
		
		// The equivalence row is shown only when the MOSTRAR_EQUIVALENCIA custom option is
		// enabled.
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())){
			rowEquivalencia.setVisible(Boolean.FALSE);
		}
		
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		/*Tratamento para nao salvar brancos em textbox*/
		txtNome.getValue();
		txtSimbolo.getValue();

		try{
			moneda.setActivo(true);
			moneda.setFecmodif(Calendar.getInstance().getTime());
			moneda.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// is new?
			if(moneda.getMonedaId()==null){
				// verifica que no haya otro item ya con la misma descripcion
				List<Moneda> lsMoneda = monedaService.buscar(moneda.getDescmoneda());
				// Starts false and becomes true only if the search finds nothing or a match has
				// the same id as this record.
				boolean podeSalvar=false;
				if(lsMoneda.isEmpty()){
					podeSalvar=true;
				}else{
					for(Moneda m : lsMoneda){
						// This branch runs only when this record's id is null, so equals(null) is
						// false for every match, and any non-empty result leaves podeSalvar false.
						if(m.getMonedaId().equals(moneda.getMonedaId())){
							podeSalvar=true;
						}
					}
				}
				// On a duplicate the dialog stays open, so the user can change the name and try
				// again.
				if(!podeSalvar){
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.EXCLAMATION);
				}else{
					monedaService.suscribir(moneda);
					monedaList.addItemNovo(moneda);
					Messagebox.show(Labels.getLabel("editarMonedaController.MSG.suscribirOK"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
					busquedaMonedaController.refreshLista();
					closeWindow();
				}
			}else{
				// Existing records skip the duplicate check and are updated directly.
				monedaService.actualizacion(moneda);
				monedaList.updateItem(moneda);
				Messagebox.show(Labels.getLabel("editarMonedaController.MSG.suscribirOK"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
				busquedaMonedaController.refreshLista();
				closeWindow();
			}
		}catch(Exception ex){
			log.error("editarMonedaController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.ERROR);
		}
	}

	/**
	 * Failures here, including from borrar, are only logged; no message is shown and the window
	 * stays open.
	 */
	public void onClick$btnApagar(Event ev){
		try{
			int resp = Messagebox.show(Labels.getLabel("editarMonedaController.MSG.borrarPergunta"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.YES|Messagebox.NO,Messagebox.QUESTION);
			if(resp==Messagebox.YES){
				monedaService.borrar(moneda);
				Messagebox.show(Labels.getLabel("editarMonedaController.MSG.borrarOK"),Labels.getLabel("editarMonedaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
				monedaList.removeItem(moneda);
				closeWindow();
			}
		}catch(Exception ex){
			log.error(ex);
		}
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public MyListbox getMonedaList() {
		return monedaList;
	}

	public void setMonedaList(MyListbox monedaList) {
		this.monedaList = monedaList;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}
}
