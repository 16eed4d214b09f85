/*
 * Edits one country record in a popup. The caller passes the country, the list that shows it and
 * the search controller as execution arguments, and doAfterCompose stores them in fields. Saving
 * marks the record active, stamps the modification time and the logged-in user, and rejects a name
 * already taken by another country. It then inserts or updates the record, mirrors the change in
 * the caller's list, refreshes the search and closes. Deleting asks for confirmation, removes the
 * record through the service and drops it from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.PaisService;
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
import org.zkoss.zul.Textbox;

@Controller("editarPaisController")
@Scope("prototype")
public class EditarPaisController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private PaisService paisService;
	private Pais pais;
	private MyListbox paisList;
	private Button btnApagar;
	private Button btnSalvar;
	/**
	 * Supplied by the opener; onClick$btnSalvar calls refreshLista on it after a successful save.
	 */
	private BusquedaPaisController busquedaPaisController;
	private static Logger log =  Logger.getLogger(EditarPaisController.class);
	
	
	private MyTextbox txtNome;
	private MyTextbox txtCodigoBacen;
	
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

	public MyTextbox getTxtCodigoBacen() {
		return txtCodigoBacen;
	}

	public void setTxtCodigoBacen(MyTextbox txtCodigoBacen) {
		this.txtCodigoBacen = txtCodigoBacen;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		// All three values come from the arguments map of the current execution, so this window
		// must be created with the keys busquedaPaisController, pais and paisList. The pais passed
		// in may be a new instance without an id.
		busquedaPaisController = (BusquedaPaisController) Executions.getCurrent().getArg().get("busquedaPaisController");
		pais = (Pais) Executions.getCurrent().getArg().get("pais");
		paisList = (MyListbox) Executions.getCurrent().getArg().get("paisList");
		txtNome.focus();		 
	}
	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		// valida as restrições dos campos antes de salvar
		txtNome.getValue();
		// Reading the values runs the boxes' constraint checks. A failure throws before the try,
		// so the entity is left untouched and the window stays open.
		txtCodigoBacen.getValue();
		
		try{
			
			pais.setActivo(Boolean.TRUE);
			pais.setFecmodif(Calendar.getInstance().getTime());
			pais.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// Saving is allowed when paisService.buscar returns no country for this name, or when
			// this record has an id that appears among the results. For example, if buscar returns
			// only country 7, saving country 5 is refused, and if it returns country 5, the save
			// goes ahead. A new country is refused whenever any match exists.
			boolean podeSalvar = false;
			List<Pais> lsPais = paisService.buscar(pais.getNombpais());
			if(lsPais.isEmpty()){
				podeSalvar = true;
			}else{
				if(pais.getPaisId()!=null){
					for(Pais p: lsPais){
						if(p.getPaisId().equals(pais.getPaisId())){
							podeSalvar=true;
						}
					}
				}
			}
			
			if(podeSalvar){
				// A null id means a new record, which is inserted and appended to the list;
				// otherwise the record is updated and its row refreshed.
				if(pais.getPaisId()==null){
					paisService.suscribir(pais);
					paisList.addItem(pais);
				}else{
					paisService.actualizacion(pais);
					paisList.updateItem(pais);
				}
					
				Messagebox.show(Labels.getLabel("editarPaisController.MSG.suscribirOK"),
						Labels.getLabel("editarPaisController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				
				busquedaPaisController.refreshLista(); 			
				closeWindow(); 
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarPaisController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}	 
		}catch(Exception ex){
			// Any failure during the save, including one from the service or the search refresh,
			// is logged and shown as a generic error, and the window stays open.
			log.error("editarPaisController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPaisController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");	 
		}	
	}
	
	public void onClick$btnApagar(Event ev){			
		try {
			int resp = -1;
			resp = Messagebox.show(Labels.getLabel("editarPaisController.MSG.borrarPergunta"),
					Labels.getLabel("editarPaisController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");				
			// Any answer other than Yes cancels the delete.
			if(resp!=Messagebox.YES){
				return;
			}
			
			paisService.borrar(pais);
			Messagebox.show(Labels.getLabel("editarPaisController.MSG.borrarOK"),
					Labels.getLabel("editarPaisController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			
			paisList.removeItem(pais);
			closeWindow();
		} catch (Exception ex) {
			// Errors are only logged here; the user gets no message and the window stays open.
			log.error(ex);
		}
	}
	
	
	public Pais getPais() {
		return pais;
	}

	public void setPais(Pais pais) {
		this.pais = pais;
	}

	public MyListbox getPaisList() {
		return paisList;
	}

	public void setPaisList(MyListbox paisList) {
		this.paisList = paisList;
	}

	public PaisService getPaisService() {
		return paisService;
	}

	public void setPaisService(PaisService paisService) {
		this.paisService = paisService;
	}
	
}
