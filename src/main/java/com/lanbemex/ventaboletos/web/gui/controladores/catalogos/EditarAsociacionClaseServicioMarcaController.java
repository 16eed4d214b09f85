/*
 * Runs the dialog that creates, edits or deletes one link between a brand and a service class
 * through MarcaClaseServicioService. doAfterCompose loads the two choice lists and takes the
 * record and the parent's list from the window arguments. Saving builds a key from the two
 * selected combo items and branches on whether the record already had a key: new pairs are checked
 * and then inserted or reactivated, while edited ones are checked for clashes, deleted under the
 * old key and saved under the new one. Each change is mirrored in the parent list before the
 * window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each opened dialog its own instance, so the fields below hold the state of
 * a single edit.
 */
@Controller("editarAsociacionClaseServicioMarcaController")
@Scope("prototype")
public class EditarAsociacionClaseServicioMarcaController extends MyGenericForwardComposer {
	
	@Autowired
	private MarcaClaseServicioService marcaClaseServicioService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	
	/**
	 * The association being edited; a null key marks a new one, and each handler branches on that.
	 */
	private MarcaClaseServicio marcaClaseServicio;
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServicios;
	/**
	 * Listbox of the window that opened this dialog; saves and deletes add, update or remove the
	 * entry here.
	 */
	private MyListbox marcaClaseServicioList;
	private Combobox cmbMarca;
	private Combobox cmbClaseServicio;
	private Button btnApagar;

	private static final Logger log = Logger.getLogger(EditarAsociacionClaseServicioMarcaController.class);
	
	public List<ClaseServicio> getLsClaseServicios() {
		return lsClaseServicios;
	}
	public void setLsClaseServicios(List<ClaseServicio> lsClaseServicios) {
		this.lsClaseServicios = lsClaseServicios;
	}
	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}
	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}
	public MarcaClaseServicio getMarcaClaseServicio() {
		return marcaClaseServicio;
	}
	public void setMarcaClaseServicio(MarcaClaseServicio marcaClaseServicio) {
		this.marcaClaseServicio = marcaClaseServicio;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}
	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}
	public Combobox getCmbMarca() {
		return cmbMarca;
	}
	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}
	public Button getBtnApagar() {
		return btnApagar;
	}
	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Brands are limited to those the service finds for the logged user's company, while
		// service classes are all of them.
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServicios = claseServicioService.obtenerTodos();

		// Both values come from the argument map given when the window was created, and the record
		// must be present because its key is read right away.
		marcaClaseServicioList = (MyListbox) Executions.getCurrent().getArg().get("marcaClaseServicioList");
		marcaClaseServicio = (MarcaClaseServicio)Executions.getCurrent().getArg().get("marcaClaseServicio");		

		super.doAfterCompose(comp);
		
		// With no key there is nothing to delete yet, so the delete button is hidden.
		if (marcaClaseServicio.getMarcaClaseservicioPK() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		cmbMarca.focus();
		
	}	

	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		// These calls throw when a combo has no selection, and since they sit outside the try
		// block the click ends there with nothing saved.
		cmbMarca.getSelectedItem().getValue();
		cmbClaseServicio.getSelectedItem().getValue();
		
		try {

			// Edit case: if a record is stored under the chosen pair and its key differs from the
			// edited one, the save stops, whether that record is active or not. For example,
			// editing brand A with class X and choosing B with Y is refused when B with Y is
			// stored, while keeping A with X finds the record itself and goes on.
			if (marcaClaseServicio.getMarcaClaseservicioPK() != null) {
				
				MarcaClaseServicioPK marcaClaseServicioPK = new MarcaClaseServicioPK();
				marcaClaseServicioPK.setMarca((Marca)cmbMarca.getSelectedItem().getValue());
				marcaClaseServicioPK.setClaseservicio((ClaseServicio)cmbClaseServicio.getSelectedItem().getValue());
	
				MarcaClaseServicio mcs = marcaClaseServicioService.obtenerID(marcaClaseServicioPK);
				if (mcs != null) {
					if (!mcs.getMarcaClaseservicioPK().equals(marcaClaseServicio.getMarcaClaseservicioPK())) {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);					
						return;
					}
				}
			}
			
			// New case: an active record with the same pair is refused, and an inactive one is
			// reused instead of inserting a duplicate key.
			if (marcaClaseServicio.getMarcaClaseservicioPK() == null) {
				
				MarcaClaseServicioPK marcaClaseServicioPK = new MarcaClaseServicioPK();
				marcaClaseServicioPK.setMarca((Marca)cmbMarca.getSelectedItem().getValue());
				marcaClaseServicioPK.setClaseservicio((ClaseServicio)cmbClaseServicio.getSelectedItem().getValue());
				
				//Enviar a validar en bd si ya está registrado o no
				MarcaClaseServicio mcs = marcaClaseServicioService.obtenerID(marcaClaseServicioPK);
				if (mcs != null && mcs.getActivo()) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				} else {
				
					marcaClaseServicio.setMarcaClaseservicioPK(marcaClaseServicioPK);
					
					// With no stored row the new object is activated and inserted; otherwise the
					// stored object mcs is reactivated and saved, and that object, not the form's,
					// goes into the list.
					if (mcs == null) {
						marcaClaseServicio.setActivo(true);
						marcaClaseServicioService.suscribir(marcaClaseServicio);
						marcaClaseServicioList.addItem(marcaClaseServicio);													
					} else {
						mcs.setActivo(true);
						marcaClaseServicioService.suscribir(mcs);
						marcaClaseServicioList.addItem(mcs);									
					}
					
					Messagebox.show(Labels.getLabel("editarAsociacionClaseServicioMarcaController.MSG.suscribirOK"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
				
			} else {
				
				// A key cannot change in place: the row under the old key is deactivated, and the
				// association is given a new key and saved, which inserts or reactivates that row.
				marcaClaseServicioService.borrar(marcaClaseServicio);
				MarcaClaseServicioPK marcaClaseServicioPK = new MarcaClaseServicioPK();
				marcaClaseServicioPK.setMarca((Marca)cmbMarca.getSelectedItem().getValue());
				marcaClaseServicioPK.setClaseservicio((ClaseServicio)cmbClaseServicio.getSelectedItem().getValue());
				marcaClaseServicio.setMarcaClaseservicioPK(marcaClaseServicioPK);
				
				marcaClaseServicioService.actualizacion(marcaClaseServicio);
				marcaClaseServicioList.updateItem(marcaClaseServicio);
				Messagebox.show(Labels.getLabel("editarAsociacionClaseServicioMarcaController.MSG.suscribirOK"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
	
			}
	
			// Only reached without an exception; on failure the catch below logs it, shows a
			// generic error and leaves the window open.
			this.closeWindow();
			
		} 
		catch(Exception ex) {
			log.error("editarAsociacionClaseServicioMarcaController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.ERROR);			
		}
	}	
	
	/**
	 * Asks for confirmation; on yes the record is deleted, the user is told, the entry leaves the
	 * parent list and the window closes.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		int resp = Messagebox.show(Labels.getLabel("editarAsociacionClaseServicioMarcaController.MSG.borrarPergunta"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.YES|Messagebox.NO,Messagebox.QUESTION);
		if (resp == Messagebox.YES){			
	        marcaClaseServicioService.borrar(marcaClaseServicio);
			Messagebox.show(Labels.getLabel("editarAsociacionClaseServicioMarcaController.MSG.borrarOK"), Labels.getLabel("editarAsociacionClaseServicioMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			marcaClaseServicioList.removeItem(marcaClaseServicio);
			this.closeWindow();
		} 
	}
	
}
