/*
 * Edits two HTML contract templates, one for term sales and one for cash sales, held in CKEditor
 * fields. It saves both to a single ConfContratoPuntoVenta record and turns the chosen template
 * into a downloadable PDF for a selected sales point and company. doAfterCompose loads the first
 * stored record or starts a blank one, and botaoSalvar inserts or updates that record.
 * executarRelatorio fetches the sales-point data, lets the service fill the template, and passes
 * the HTML to gerarPDF. gerarPDF writes the HTML to a temp file, renders it to a temp PDF with
 * ITextRenderer, sends that as a download and deletes both files.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.itextpdf.text.DocumentException;
import com.lanbemex.ventaboletos.entidad.ConfContratoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConfContratoPuntoVentaService;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfLayoutContratoVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;

import javax.activation.MimetypesFileTypeMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.zkforge.ckez.CKeditor;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;

@Controller("configLayoulGeradorContratoController")
@Scope("prototype")
public class ConfigLayoulGeradorContratoController extends MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;
    private CKeditor chkConfigLayoutGeradorContratoPrazo;
    private CKeditor chkConfigLayoutGeradorContratoVista;
    private Combobox cmbPuntoVenta;
    private Combobox cmbEmpresa;
    /**
     * Download file names for the term and cash contracts.
     */
    private final String contratoPrazo = "Contrato_Prazo.pdf";
    private final String contratoAVista = "Contrato_AVista.pdf";

	@Autowired
	private ConfContratoPuntoVentaService confContratoPuntoVentaService;

	/**
	 * The one record shared by doAfterCompose, the save handler and the accessors.
	 */
	private ConfContratoPuntoVenta confContratoPuntoVenta;

    private static Logger log = Logger.getLogger(ConfigLayoulGeradorContratoController.class);
    private Radiogroup rdbGroup;

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }

    private void executarRelatorio() throws Exception {
        cmbPuntoVenta.getValue();
        cmbEmpresa.getValue();

        // Without both a sales point and a company selected, nothing happens and no message is
        // shown.
        if ((cmbPuntoVenta.getSelectedItem() == null) || (cmbEmpresa.getSelectedItem() == null))
            return;

        try {
            Integer puntoVentaId = ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId();
            Integer empresaId = ((Empresa) cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();
            // Busca la información del Punto de Venta
            ConfLayoutContratoVO confLayoutContratoVO = buscarInformacoesPontoVendaparaGerarContratos(puntoVentaId, empresaId);

            // A null VO means the service found no data for that sales point and company pair.
            if (confLayoutContratoVO == null) { // Sin información para el punto de venta
                Messagebox.show(Labels.getLabel("configLayoutGeradorContratoController.lbNoResultado.value"),
                        Labels.getLabel("configLayoutGeradorContratoController.window.title"), Messagebox.OK,
                        Messagebox.EXCLAMATION);
                return;
            } 
                String layout="";
                // Radio value "P" selects the term template and "A" the cash one; any other value
                // produces no PDF.
                if(rdbGroup.getSelectedItem().getValue().equals("P")){
                    layout=formatarLayout(confLayoutContratoVO, this.chkConfigLayoutGeradorContratoPrazo.getValue());
                    gerarPDF(layout, contratoPrazo);
                }else if(rdbGroup.getSelectedItem().getValue().equals("A")){
                    layout=formatarLayout(confLayoutContratoVO, this.chkConfigLayoutGeradorContratoVista.getValue());
                    gerarPDF(layout,contratoAVista);
                }
        } catch (Exception e) {
            log.error("", e);
            return;
        }

    }

    /**
     * Filling the template with the VO's data is done entirely by the service.
     */
    private String formatarLayout(ConfLayoutContratoVO confLayoutContratoVO, String html){
        return confContratoPuntoVentaService.formatarLayout(confLayoutContratoVO,html);
    }
    
    private void gerarPDF(String html, String nomeArquivo) throws IOException,MalformedURLException, FileNotFoundException, DocumentException {

        FileInputStream inputStream = null;
        OutputStream output = null;
        BufferedWriter writer = null;
        try {
            // ITextRenderer loads the document from a URL, so the HTML is first written to a temp
            // file and referenced by its file URL.
            File fileHtml = File.createTempFile("contrato.html", ".tmp");
            String url = fileHtml.toURI().toURL().toString();
            System.out.println("Temp file: " + fileHtml.getAbsolutePath());
            writer = new BufferedWriter(new FileWriter(fileHtml));
            writer.write(html);
            // Closing the writer flushes the HTML to disk before the renderer reads it.
            writer.close();
            File filePDF = File.createTempFile("pdfgerado.pdf", ".tmp");
            System.out.println("Temp file: " + filePDF.getAbsolutePath());
            output = new FileOutputStream(filePDF.getAbsolutePath());
            ITextRenderer renderer = new ITextRenderer();
            // The renderer parses the document from the URL, so the HTML must be well-formed
            // XHTML.
            renderer.setDocument(url);
            // layout must run before createPDF writes the pages to the output stream.
            renderer.layout();
            renderer.createPDF(output);
            if(filePDF.exists()){
                inputStream = new FileInputStream(filePDF);
                // The content type is derived from the temp file's name, and the download is
                // offered under nomeArquivo.
                Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(filePDF),nomeArquivo);
            }//endif - existe o relatório convertido
                output.close();
            //Deletando os arquivos temporarios
            fileHtml.delete();
            filePDF.delete();
        } catch (FileNotFoundException e) {

            inputStream.close();
            output.close();
            log.error("",e);
        }
    }


	public void onClick$botaoSalvar(Event ev) throws Exception {
		try {
            // The current editor contents are copied into the record before it is saved.
            confContratoPuntoVenta.setTextoContratoAVista(this.chkConfigLayoutGeradorContratoVista.getValue());
            confContratoPuntoVenta.setTextoContratoPrazo(this.chkConfigLayoutGeradorContratoPrazo.getValue());
        
            // A null id means the record was never stored, so it is inserted; otherwise it is
            // updated.
            if (confContratoPuntoVenta.getConfigContratoPuntoVentaId() != null) {
                confContratoPuntoVentaService.actualizacion(confContratoPuntoVenta);
                Messagebox.show(Labels.getLabel("configLayoutGeradorContratoController.MBAtualizacao.value"),
						Labels.getLabel("configLayoutGeradorContratoController.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
            } else {
                confContratoPuntoVentaService.suscribir(confContratoPuntoVenta);
                Messagebox.show(Labels.getLabel("configLayoutGeradorContratoController.MBNovo.value"),
						Labels.getLabel("configLayoutGeradorContratoController.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
			}

		} catch (Exception e) {
			log.error(e);
		}
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
        // Only the first stored configuration is used, so all sales points share one set of
        // templates.
        if(!confContratoPuntoVentaService.obtenerTodos().isEmpty()){
            this.confContratoPuntoVenta = confContratoPuntoVentaService.obtenerTodos().get(0);
        }

        // When nothing is stored, a blank record with empty texts is created so both template
        // fields are non-null.
        if (this.confContratoPuntoVenta == null) {
            this.confContratoPuntoVenta = new ConfContratoPuntoVenta();
            this.confContratoPuntoVenta.setTextoContratoAVista("");
            this.confContratoPuntoVenta.setTextoContratoPrazo("");
		}
	}

	public ConfContratoPuntoVenta getConfContratoPuntoVenta() {
		return this.confContratoPuntoVenta;
	}

	public void setConfContratoPuntoVenta(ConfContratoPuntoVenta confContratoPuntoVenta) {
		this.confContratoPuntoVenta = confContratoPuntoVenta;
	}

    /**
     * May return null; executarRelatorio treats that as having no data.
     */
    private ConfLayoutContratoVO buscarInformacoesPontoVendaparaGerarContratos(Integer puntoVentaId, Integer empresaId){
        return confContratoPuntoVentaService.buscarInformacoesPontoVendaparaGerarContratos(puntoVentaId,empresaId);
    }
}
