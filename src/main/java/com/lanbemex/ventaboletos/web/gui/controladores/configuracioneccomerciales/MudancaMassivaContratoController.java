/*
 * Screen controller for bulk contract changes: the user picks a contract group in cmbGrupo and
 * uploads a CSV file, whose text is passed with the group to
 * MudancaMassivaContratoService.lerArquivo. The group choices come from GrupoContratoService when
 * the page is composed and are read through getLsGrupo. The prefix of the text the service returns
 * picks a success, warning or error dialog. The user is then offered that whole text as a
 * download. Missing group, wrong extension and other failures end in error dialogs instead of
 * propagating.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.MudancaMassivaContratoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Fileupload;
import org.zkoss.zul.Messagebox;

@Controller("mudancaMassivaContratoController")
@Scope("prototype")
public class MudancaMassivaContratoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 8533088874324962380L;

	private static final String TITULO = "mudancaMassivaContratoController.window.title";
	
	@Autowired
	private MudancaMassivaContratoService mudancaMassivaService;
	
	@Autowired
	private GrupoContratoService grupoService;
	
	private Fileupload fileUpload;
	
	private List<GrupoContrato> lsGrupo;
	
	private MyComboboxEstandar cmbGrupo;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the list is already set when the page is composed
		// and reads getLsGrupo.
		setLsGrupo(grupoService.obtenerTodos());
		super.doAfterCompose(comp);
	}
	
	public void onUpload(UploadEvent event) throws IOException,
			InterruptedException {
		try {
			// Runs before the file is examined, so an upload without a selected group only yields
			// the required-fields message.
			validarCampos();
			
			Media media = event.getMedia();
			
			// The extension test ignores case: "Contratos.CSV" is accepted, while "contratos.txt"
			// goes to the else branch and its BusinessException.
			if(media.getName().toLowerCase().endsWith(".csv")){
				GrupoContrato grupo = null;
				Comboitem grp = cmbGrupo.getSelectedItem();
				// validarCampos has already rejected a missing selection, so grupo receives the
				// selected item's GrupoContrato here.
				if(grp != null){
					 grupo = (GrupoContrato) grp.getValue();
				}
				
				// The whole file is handed over as one string; the returned text is both the
				// outcome marker tested below and the content offered for download.
				String resultado = mudancaMassivaService.lerArquivo(media.getStringData(), grupo);
				
				// Only the leading text is compared; a result that starts with neither marker is
				// treated as an error and shown verbatim.
				if(resultado.startsWith("Arquivo Processado com sucesso")){
					Messagebox.show(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.sucesso"),
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);	
				}
				else if(resultado.startsWith("Arquivo Processado com ressalvas")){
					Messagebox.show(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.ressalvas"),
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
				}
				else{
					Messagebox.show(resultado, Labels.getLabel(TITULO),
							Messagebox.OK, Messagebox.ERROR);
				}
				
				// Reached after every outcome, errors included, so the service's full report can
				// be saved whichever dialog was shown.
				Messagebox.show(Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.baixar"),
						Labels.getLabel(TITULO), Messagebox.OK | Messagebox.CANCEL, Messagebox.QUESTION,
						new EventListener() {
							public void onEvent(Event e) {
								if ("onOK".equals(e.getName())) {
									// getBytes encodes with the platform default charset, and the
									// download file name comes from a label.
									InputStream is = new ByteArrayInputStream(resultado.getBytes());
									Filedownload.save(is, "application/txt", Labels.getLabel("mudancaMassivaContrato.MSG.arquivo.nome"));
								}
							}
				
				});
				
				
			}
			else{
				throw new BusinessException("mudancaMassivaContrato.MSG.extensaoInvalida");
			}
			
		} catch (BusinessException bex) {
			// A BusinessException's message is shown as its text; any other exception is replaced
			// by the generic MSG.Error label, so its details are not displayed.
			Messagebox.show(bex.getMessage(),
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Only checks that a group is selected, throwing the required-fields BusinessException
	 * otherwise, which onUpload turns into an error dialog.
	 */
	private void validarCampos() throws BusinessException{
		if(cmbGrupo.getSelectedItem() == null){
			throw new BusinessException("mudancaMassivaContrato.MSG.camposObrigatorios"); 
		}
	}

	/**
	 * @return the mudancaMassivaService
	 */
	public MudancaMassivaContratoService getMudancaMassivaService() {
		return mudancaMassivaService;
	}

	/**
	 * @return the grupoService
	 */
	public GrupoContratoService getGrupoService() {
		return grupoService;
	}

	/**
	 * @return the fileUpload
	 */
	public Fileupload getFileUpload() {
		return fileUpload;
	}

	/**
	 * @return the lsGrupo
	 */
	public List<GrupoContrato> getLsGrupo() {
		return lsGrupo;
	}

	/**
	 * @return the cmbGrupo
	 */
	public MyComboboxEstandar getCmbGrupo() {
		return cmbGrupo;
	}

	/**
	 * @param mudancaMassivaService the mudancaMassivaService to set
	 */
	public void setMudancaMassivaService(
			MudancaMassivaContratoService mudancaMassivaService) {
		this.mudancaMassivaService = mudancaMassivaService;
	}

	/**
	 * @param grupoService the grupoService to set
	 */
	public void setGrupoService(GrupoContratoService grupoService) {
		this.grupoService = grupoService;
	}

	/**
	 * @param fileUpload the fileUpload to set
	 */
	public void setFileUpload(Fileupload fileUpload) {
		this.fileUpload = fileUpload;
	}

	/**
	 * @param lsGrupo the lsGrupo to set
	 */
	public void setLsGrupo(List<GrupoContrato> lsGrupo) {
		this.lsGrupo = lsGrupo;
	}

	/**
	 * @param cmbGrupo the cmbGrupo to set
	 */
	public void setCmbGrupo(MyComboboxEstandar cmbGrupo) {
		this.cmbGrupo = cmbGrupo;
	}
	
	
}
