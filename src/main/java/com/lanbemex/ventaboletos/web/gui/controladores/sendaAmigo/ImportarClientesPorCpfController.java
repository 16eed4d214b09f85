/*
 * Handles an uploaded client file in a ZK page and reports the result. The service gets the raw
 * media when the format mentions "xls"; any other upload goes to the service as a character
 * reader. Either way the service returns a two-element array: a message that is always shown, and
 * error text. When the error text is non-empty, the message box uses the error style and the text
 * is also offered for download.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.service.ImportacaoClientesService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Messagebox;

@Controller("importarClientesPorCpfController")
@Scope("prototype")
public class ImportarClientesPorCpfController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ImportacaoClientesService importacaoClientesService;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	
	public void onUpload(UploadEvent event) throws IOException, InterruptedException{

		String[] resultado = null;
		
		Media media = event.getMedia();
		
		// The substring test matches both "xls" and "xlsx" formats.
		if(media.getFormat().contains("xls")){
			resultado = importacaoClientesService.lerArquivoAtulizaPorCpf(media);
		}else{
			Reader reader = media.getReaderData();
			resultado = importacaoClientesService.lerArquivoTxtAtulizaPorCpf(reader);
			
			// The reader is closed only after the service has finished reading from it.
			reader.close();
		}
		
		// Index 0 is the message shown to the user, and index 1 is the error report; an empty
		// report means success.
		String gravados = resultado[0];
		String erros = resultado[1];
		
		if(StringUtils.isEmpty(erros))
			Messagebox.show(gravados, Labels.getLabel("importarClientesController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
		else
			Messagebox.show(gravados, Labels.getLabel("importarClientesController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
			
		if(!erros.isEmpty()){
			// The bytes use the platform default charset.
			InputStream is = new ByteArrayInputStream(erros.getBytes());
			Filedownload.save(is, "application/txt", "erros_importacao.txt");
		}


	}
}
