/*
 * Imports a bank return file that the user uploads for the company chosen in cmbEmpresa, then
 * reports the outcome. onUpload first checks the company choice and the .ret extension. It then
 * copies the upload into memory, hands it to ImportacaoRetornoBancarioService.lerArquivo and turns
 * the returned text into a message. The same text is then offered for download as a detail report.
 * The company list is loaded once, when the view is composed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.remessa;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ImportacaoRetornoBancarioService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
import org.zkoss.zul.Messagebox;

@Controller("importarRetornoBancarioController")
@Scope("prototype")
public class ImportarRetornoBancarioController extends MyGenericForwardComposer {
	
	private static final String TITULO = "importarRetornoBancarioController.window.title";
	
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ImportacaoRetornoBancarioService importacaoRetornoBancarioService;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Holds every company returned by EmpresaService. It is filled after the view is composed and
	 * read through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	
	private MyComboboxEstandar cmbEmpresa;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmpresa = new ArrayList<Empresa>();
		lsEmpresa.addAll(empresaService.obtenerTodos());
	}
	
	
	public void onUpload(UploadEvent event) throws IOException, InterruptedException{
		
		
		// Without a selected company there is no Empresa to pass to the service, so the upload
		// stops here before the file is read.
		if(cmbEmpresa.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("relatorioRetornoBancario.MSG.erroSemEmpresa"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}
		Media media = event.getMedia();
		
		// The name is lowercased first, so the check ignores case: "RETORNO.RET" passes and
		// "retorno.txt" is rejected.
		if(!media.getName().toLowerCase().endsWith(".ret")){
			Messagebox.show(Labels.getLabel("relatorioRetornoBancario.MSG.extensaoInvalida"), Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}
		
		final Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		final String resultado = importacaoRetornoBancarioService.lerArquivo(converterByteArrayInputStream(media.getStreamData()), empresa);
		// The message style depends on how the service text begins. Success and success with
		// reservations get fixed messages; any other text is shown as it is, as an error.
		if(resultado.startsWith("Arquivo Processado com sucesso")){
			Messagebox.show("Arquivo Processado com sucesso", Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-information");
		}else if(resultado.startsWith("Arquivo Processado com ressalvas")){
			Messagebox.show("Arquivo Processado com ressalvas", Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}else{
			Messagebox.show(resultado, Labels.getLabel(TITULO), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
		
		// The download offer follows every outcome, errors included. On OK, the full result text
		// is saved as detalhe_processamento.txt, encoded by getBytes() with the platform default
		// charset.
		Messagebox.show("Deseja baixar arquivo com detalhes do processamento?", Labels.getLabel(TITULO), 
				Messagebox.OK | Messagebox.CANCEL, "z-msgbox z-msgbox-question", new EventListener() {
			public void onEvent(Event e) {
				if ("onOK".equals(e.getName())){
					InputStream is = new ByteArrayInputStream(resultado.getBytes());
					Filedownload.save(is,"application/txt","detalhe_processamento.txt");
				}
			}

		});
	}
	
	
	/**
	 * Reads the whole stream into memory in 8000-byte chunks and writes only the bytes each read
	 * returned. A 20000-byte file is copied as 8000, 8000 and 4000 bytes before read returns -1.
	 */
	private ByteArrayInputStream converterByteArrayInputStream(InputStream in) throws IOException{
		byte[] buff = new byte[8000];
		int bytesRead = 0;
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		while((bytesRead = in.read(buff)) != -1) {
		    bao.write(buff, 0, bytesRead);
		}
		return new ByteArrayInputStream(bao.toByteArray());
	}


	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}


	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

}
