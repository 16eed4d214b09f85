/*
 * A ZK window controller that creates, edits and deletes a brand (Marca) record. doAfterCompose
 * loads all companies, then takes the marca, the search controller and the listbox from the
 * arguments the window was opened with, and adjusts the visible controls. uploadPhoto puts an
 * uploaded image into img. onClick$btnSalvar checks that no other brand has the same name, copies
 * img's bytes into the marca, then saves or updates it through MarcaService and mirrors the change
 * in marcaList. onClick$btnApagar deletes after confirmation. All handlers share the marca object
 * set at compose time.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.image.AImage;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Row;

/**
 * Marca controller - editar
 * 
 */
@Controller("editarMarcaController")
@Scope(value = "prototype")
public class EditarMarcaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private MarcaService marcaService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * The brand being edited, taken from the "marca" execution argument; a null id marks a brand
	 * not yet stored.
	 */
	private Marca marca;
	
	private List<Empresa> lsEmpresa;

	/**
	 * The caller's listbox, kept in step with saves and deletes so it shows the change without
	 * reloading.
	 */
	private MyListbox marcaList;
	
	private BusquedaMarcaController busquedaMarcaController;

	/**
	 * Holds the logo on screen; on save, its content, not the stored field, is the source of the
	 * logo bytes.
	 */
	private Image img;

	private MyTextbox txtNome;
	
	private Button btnApagar;
	
	private static Logger log = Logger.getLogger(EditarMarcaController.class);	
	
	private Row rowEquivalencia;
	
	private Combobox cmbEmpresa;

	public Image getImg() {
		return img;
	}

	public void setImg(Image img) {
		this.img = img;
	}

	public Marca getMarca() {
		return marca;
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public MyListbox getMarcaList() {
		return marcaList;
	}

	public void setMarcaList(MyListbox marcaList) {
		this.marcaList = marcaList;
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
	
	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before the superclass composes the window, so anything reading getLsEmpresa
		// during composition gets the list rather than null.
		lsEmpresa  = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);

		// The "marca" argument must be present: the next check dereferences it and throws
		// NullPointerException otherwise.
		this.marca = (Marca) Executions.getCurrent().getArg().get("marca");
		busquedaMarcaController = (BusquedaMarcaController) Executions.getCurrent().getArg().get("busquedaMarcaController");
		
		if(this.marca.getLogotipomarca() != null){
			img.setContent( new AImage(this.marca.getDescmarca(), this.marca.getLogotipomarca()) );
		}
		
		marcaList = (MyListbox) Executions.getCurrent().getArg().get("marcaList");

		// A brand with no id has nothing to delete yet, so its delete button is hidden.
		if (this.marca.getMarcaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		// The equivalence row is shown only when the MOSTRAR_EQUIVALENCIA custom setting is
		// enabled.
		if( !ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao()) ){
			rowEquivalencia.setVisible(Boolean.FALSE);
		}

		txtNome.focus();
	}

	public void uploadPhoto(UploadEvent event) {
		Media media = event.getMedia();
		try {
			// Non-image uploads only show an error message; the current picture stays as it was.
			if (media instanceof org.zkoss.image.Image) {
				img.setContent((org.zkoss.image.Image) new AImage(media.getName(), media.getStreamData()));
			} else {
				Messagebox.show(Labels.getLabel("editarMarcaController.MSG.errorIMG") + " " + media, Labels.getLabel("editarMarcaController.window.title"), 
						Messagebox.OK, Messagebox.ERROR);
			}

			
		} catch (IOException ex) {
			// Both failures are logged and then rethrown wrapped in UiException, so ZK's own error
			// handling takes over.
			log.error(ex);
			throw UiException.Aide.wrap(ex);

		} catch (InterruptedException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		txtNome.getText();
		cmbEmpresa.getValue();
		
		try {
			// The duplicate check uses the name held in marca. Saving is allowed when no brand has
			// that name, or when one of the matches has this brand's id. For example, editing
			// brand 5 when the only match is brand 5 passes, but a new brand with an existing name
			// is blocked.
			String nomeMarca = marca.getDescmarca();
			List<Marca> lsMarcas = marcaService.buscarPorNome(nomeMarca);
			
			boolean podeSalvar = false;
			
			if(lsMarcas.isEmpty()){
				podeSalvar = true;
			}else{
				for(Marca m : lsMarcas){
					if( m.getMarcaId().equals(marca.getMarcaId()) ){
						podeSalvar = true;
					}
				}
			}
			
			if(podeSalvar){
				
				// Every save marks the brand active and stamps it with the current time and the
				// logged-in user's id.
				this.marca.setActivo(Boolean.TRUE);
				this.marca.setFecmodif( Calendar.getInstance().getTime() );
				// Usuario
				this.marca.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
				
				// Without new content in img, the logo already stored in marca is kept.
				if (img.getContent() != null) {
					this.marca.setLogotipomarca(img.getContent().getByteData());
				}
				
				// A brand without a logo is saved only after the user confirms. Answering NO
				// leaves the window open and nothing is stored. Unlike the logo branch, this path
				// does not refresh the search list.
				if( marca.getLogotipomarca() == null ){
					int resp = Messagebox.show(Labels.getLabel("editarMarcaController.MSG.SinImagenPergunta"), Labels.getLabel("editarMarcaController.window.title"), 
							Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
					
					if(resp == Messagebox.YES){
						// A null id means insert through suscribir and add a row. Otherwise update
						// through actualizacion and replace the row.
						if (this.marca.getMarcaId() == null) {
							marcaService.suscribir(this.marca);
							marcaList.addItem(this.marca);
							
							Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"), Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
									Messagebox.INFORMATION);
	
							closeWindow();
							
						} else {
							marcaService.actualizacion(this.marca);
							marcaList.updateItem(this.marca);
							
							Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"), Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
									Messagebox.INFORMATION);
	
							closeWindow();
						}
					}
				}else{
					if (this.marca.getMarcaId() == null) {
						marcaService.suscribir(this.marca);
						marcaList.addItem(this.marca);
					} else {
						marcaService.actualizacion(this.marca);
						marcaList.updateItem(this.marca);
					}
					
					Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"), Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
					
					// Requires the busquedaMarcaController argument. Without it this throws, and
					// the catch below reports an error even though the save already went through.
					busquedaMarcaController.refreshLista();
					closeWindow();
				}
				
			}else{
				// The name belongs to a different brand, so nothing is saved and the window stays
				// open.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			// Any failure while saving is logged and reported with a generic message; the window
			// is not closed.
			log.error("editarMarcaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarMarcaController.MSG.borrarPergunta"), Labels.getLabel("editarMarcaController.window.title"), 
					Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
			// After the YES answer the brand is deleted, its row is removed from marcaList and the
			// window closes.
			if (resp == Messagebox.YES){
				marcaService.borrar(this.marca);
				Messagebox.show(Labels.getLabel("editarMarcaController.MSG.borrarOK"), Labels.getLabel("editarMarcaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				marcaList.removeItem(this.marca);
					closeWindow();
			}
		} catch (Exception ex) {
			// Failures while deleting are only logged; the user sees no message and the window
			// stays open.
			log.error(ex);
		}
	}
}
