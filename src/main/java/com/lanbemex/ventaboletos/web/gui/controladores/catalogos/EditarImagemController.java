/*
 * Drives a ZK popup for creating, editing and deleting one stored image record. doAfterCompose
 * loads the company list and reads the Imagem, the caller's list and the BusquedaImagemController
 * from the execution arguments. It previews any stored bytes and locks the name for records that
 * already have an id. uploadPhoto replaces the preview with an uploaded image. The save handler
 * rejects a name used by another record, copies the preview bytes into the entity and asks for
 * confirmation when there are none. It then inserts or updates, and on the path with bytes also
 * refreshes the application image and the search list. Deletion asks first, then removes the
 * record and its row.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ImagemService;
import com.lanbemex.ventaboletos.utilerias.Application;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

@Controller("editarImagemController")
@Scope("prototype")
public class EditarImagemController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	// SERVIÇOS
	@Autowired
	private ImagemService imagemService;
	@Autowired
	private EmpresaService empresaService;
	// VARIÁVEIS DO CONTROLADOR
	private Imagem imagem;
	/**
	 * Filled from EmpresaService when the window opens and exposed only through its getter.
	 */
	private List<Empresa> lsEmpresa;
	// REFERÊNCIA AO CONTROLADOR DA IMAGEMLISTA
	private MyListbox imagemList;
	/**
	 * Search controller of the opening window; refreshLista is called on it after a save that
	 * carries image bytes.
	 */
	private BusquedaImagemController busquedaImagemController;
	// COMPONENTES
	private Image img;
	private MyTextbox txtNome;
	private Button btnApagar;
	private static Logger log = Logger.getLogger(EditarImagemController.class);
	private Combobox cmbEmpresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// OBTENER LAS EMPRESAS PARA EL COMBO
		lsEmpresa = empresaService.obtenerTodos();

		// The company list is loaded before composition so it is already set while the view is
		// built.
		super.doAfterCompose(comp);

		// VERIFICAR SE VEIO OU NÃO UM REGISTRO
		// CASO SEJA DIFERENTE DE NULL
		imagem = (Imagem) Executions.getCurrent().getArg().get("imagem");
		busquedaImagemController = (BusquedaImagemController) Executions.getCurrent().getArg().get("busquedaImagemController");
		if (imagem.getNombImagem() != null) {
			// Shows the stored bytes in the preview when the record has a name; the content of img
			// is what the save handler later copies back into the entity.
			img.setContent(new AImage(imagem.getNombImagem(), imagem.getImagem()));
		}
		imagemList = (MyListbox) Executions.getCurrent().getArg().get("imagemList");

		// SE O ID NÃO FOR DIFERENTE DE NULL, O EDITOR É APRESENTADO SEM O BOTÃO DE APAGAR.
		if (imagem.getImagemId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// Stored records keep their name fixed, so the duplicate-name check in
			// onClick$btnSalvar always compares against the stored name.
			txtNome.setDisabled(true);
		}

		txtNome.focus();
	}

	public void uploadPhoto(UploadEvent event) {
		Media media = event.getMedia();
		try {
			// Only image media is accepted; anything else shows an error and leaves the preview
			// and the stored bytes unchanged.
			if (media instanceof org.zkoss.image.Image) {
				img.setContent(new AImage(media.getName(), media.getStreamData()));
			} else {
				Messagebox.show(Labels.getLabel("editarMarcaController.MSG.errorIMG") + " " + media,
						Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
		} catch (IOException ex) {
			log.error(ex);
			// I/O and interruption failures are logged and rethrown wrapped in UiException, so
			// they reach ZK's error handling instead of being swallowed.
			throw UiException.Aide.wrap(ex);
		} catch (InterruptedException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// LER O CAMPO FORÇA A VALIDAÇÃO DAS RESTRIÇÕES DE ENTRADA
		txtNome.getText();

		try {
			String nomeImagem = imagem.getNombImagem();
			// Records already using this name; the search uses the entity's name, not the textbox
			// text read above.
			List<Imagem> lsImagens = imagemService.buscar(nomeImagem);
			boolean podeSalvar = false;
			// VALIDAR SI JA EXISTE UM REGISTRO COM O MESMO NOME...
			if (lsImagens.isEmpty()) {
				podeSalvar = true;
			} else { // SE JA EXISTIR VALIDAR SI É O MESMO REGISTRO, SALVAMOS CASO CONTRÁRIO...
				// Saving is allowed only if a match has this record's id. Example: editing id 5
				// with a match of id 5 saves; a new record (id null) whose name matches id 5
				// compares 5 with null, so it is rejected.
				for (Imagem m : lsImagens) {
					if (m.getImagemId().equals(imagem.getImagemId())) {
						podeSalvar = true;
					}
				}
			}
			if (podeSalvar) {
				imagem.setActivo(Boolean.TRUE);
				imagem.setFecmodif(Calendar.getInstance().getTime());
				imagem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				// SE O COMPONENTE TEM CONTEÚDO, ELE SUBSTITUI A IMAGEM DO REGISTRO
				if (img.getContent() != null) {
					// The preview content takes precedence: after an upload the new bytes are
					// stored, and without a preview the bytes already on the entity are kept.
					imagem.setImagem(img.getContent().getByteData());
				}

				// With no bytes the user must confirm saving an empty record; NO returns without
				// saving and keeps the window open. This path skips sendUpdateImage and
				// refreshLista.
				if (imagem.getImagem() == null) {
					int resp = Messagebox.show(Labels.getLabel("editarMarcaController.MSG.SinImagenPergunta"),
							Labels.getLabel("editarMarcaController.window.title"), Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);

					if (resp == Messagebox.YES) {
						// SE O ID DA IMAGEM É IGUAL A NULO, INSERIR UM REGISTRO NA BASE DE DADOS DO SISTEMA
						if (imagem.getImagemId() == null) {
							imagemService.suscribir(imagem);
							imagemList.addItem(imagem);

							Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"),
									Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
									Messagebox.INFORMATION);
							closeWindow();
							Executions.getCurrent().sendRedirect("");

						} else { // CASO CONTRARIO, OU SEA, SE O ID DA IMAGEM for diferente de NULO, atualizar um registro
							imagemService.actualizacion(imagem);
							imagemList.updateItem(imagem);

							Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"),
									Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
									Messagebox.INFORMATION);
							closeWindow();
							Executions.getCurrent().sendRedirect("");
						}
					}
				} else {
					// SE O ID DA IMAGEM É IGUAL A NULO, INSERIR UM REGISTRO NA BASE DE DADOS DO SISTEMA
					if (imagem.getImagemId() == null) {
						imagemService.suscribir(imagem);
						imagemList.addItem(imagem);
					} else { // CASO CONTRARIO, OU SEA, SE O ID DA IMAGEM for diferente de NULO, atualizar um registro
						imagemService.actualizacion(imagem);
						imagemList.updateItem(imagem);
					}
					
					// Runs after the store call so the application bean receives the saved entity;
					// its own failures are logged and do not undo the save.
					this.sendUpdateImage();

					Messagebox.show(Labels.getLabel("editarMarcaController.MSG.suscribirOK"),
							Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);

					// The search list is reloaded on top of the row already added or updated in
					// imagemList.
					busquedaImagemController.refreshLista();
					closeWindow();
					Executions.getCurrent().sendRedirect("");
				}

			} else {
				// Reached when another record already uses the name; nothing is stored.
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Any exception from the lookup, the store calls or the dialogs ends here with a
			// generic error, and the window stays open.
			log.error("editarMarcaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// USUÁRIO CONFIRMA SE REALMENTE SOLICITA BORRAR A IMAGEM
			int resp = Messagebox.show(Labels.getLabel("editarMarcaController.MSG.borrarPergunta"),
					Labels.getLabel("editarMarcaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			// Answering NO leaves the record, the list and the window untouched.
			if (resp == Messagebox.YES) {
				imagemService.borrar(imagem);

				Messagebox.show(Labels.getLabel("editarMarcaController.MSG.borrarOK"),
						Labels.getLabel("editarMarcaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				imagemList.removeItem(imagem);
				closeWindow();
			}

		} catch (Exception ex) {
			// Errors are only logged; no dialog is shown and the window stays open.
			log.error(ex);
		}
	}
	
	/**
	 * Pushes the saved image to the application-wide "app" bean only when its name is one of the
	 * two names in the set, so other images are stored without touching that bean. Exceptions are
	 * logged and swallowed so a failure here never interrupts the save flow.
	 */
	private void sendUpdateImage() {
		
		try {
			Set<String> images = new HashSet<>();
			images.add("EMPRESA_BACKGROUND");
			images.add("EMPRESA_BACKGROUND_GENERICA");
			if(this.imagem != null && images.contains(this.imagem.getNombImagem())) {
				Application application = (Application) AppContext.getApplicationContext().getBean("app");
				application.setImage(this.imagem);
			}
		}catch(Exception e) {
			log.error("", e);
		}
	}

	public ImagemService getImagemService() {
		return imagemService;
	}

	public void setImagemService(ImagemService imagemService) {
		this.imagemService = imagemService;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public Imagem getImagem() {
		return imagem;
	}

	public void setImagem(Imagem imagem) {
		this.imagem = imagem;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public MyListbox getImagemList() {
		return imagemList;
	}

	public void setImagemList(MyListbox imagemList) {
		this.imagemList = imagemList;
	}

	public BusquedaImagemController getBusquedaImagemController() {
		return busquedaImagemController;
	}

	public void setBusquedaImagemController(BusquedaImagemController busquedaImagemController) {
		this.busquedaImagemController = busquedaImagemController;
	}

	public Image getImg() {
		return img;
	}

	public void setImg(Image img) {
		this.img = img;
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

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}
}
