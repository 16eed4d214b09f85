/*
 * Imports clients from an uploaded spreadsheet for the companies selected in a list, using the
 * lerArquivoPolicialExcel path of ImportacaoClientesService. doAfterCompose loads every company
 * into empresasList. onUpload needs at least one selected company and a spreadsheet format, shows
 * the summary the service returns, and offers any error text as a download file.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ImportacaoClientesService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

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

@Controller("importarClientesPolicialController")
@Scope("prototype")
public class ImportarClientesPolicialController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private ImportacaoClientesService importacaoClientesService;
	@Autowired
	private EmpresaService emresaService;
	
	private MyListbox empresasList;
	/**
	 * Loaded once in doAfterCompose with all companies and passed to empresasList as its data.
	 */
	private List<Empresa> lsEmpresa;
	private Empresa empresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmpresa = emresaService.obtenerTodos();
		empresasList.setData(lsEmpresa);
	}

	public void onUpload(UploadEvent event) throws IOException, InterruptedException {
		String[] resultado = null;
		// With nothing selected, the upload stops after a message and the file is never read.
		if (empresasList.getSelectedCount() <= 0) {
			Messagebox.show(
					Labels.getLabel("importarClientesController.MSG.suscribirErro"),
					Labels.getLabel("importarClientesController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			return;
		}

		Media media = event.getMedia();
		// Any format containing "xls", "xlsx" included, is read; every other format is rejected
		// with a message and no service call.
		if (media.getFormat().contains("xls") || media.getFormat().contains("xlsx")) {
			resultado = importacaoClientesService.lerArquivoPolicialExcel(media, (List) empresasList.getSelectedsItens());
		} else {
			Messagebox.show(
					Labels.getLabel("importarClientesPolicialController.MSG.formatoInvalido"),
					Labels.getLabel("importarClientesController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
			return;
		}

		// Any other format has already been answered with a message above.
		String gravados = resultado[0];
		// Index 0 of the service result is the summary shown and index 1 the error text, which is
		// empty when there are no errors.
		String erros = resultado[1];
		// Errors only switch the message style to error; the text shown is the summary in both
		// cases.
		if (StringUtils.isEmpty(erros)) {
			Messagebox.show(
					gravados,
					Labels.getLabel("importarClientesController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
		} else {
			Messagebox.show(gravados,
					Labels.getLabel("importarClientesController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}

		// Non-empty error text is offered as erros_importacao.txt, with its bytes taken in the
		// platform default charset.
		if (!erros.isEmpty()) {
			InputStream is = new ByteArrayInputStream(erros.getBytes());
			Filedownload.save(is, "application/txt", "erros_importacao.txt");
		}
	}


	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}


	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
}
