/*
 * Loads a properties file chosen by the user and imports its entries for one system through
 * CustomService. The upload button parses the file into the arquivo field. The save button needs
 * that field filled and a system picked, asks for confirmation, and passes the system, the parsed
 * properties and the checkbox state to carregarArquivoProperties. The buttons must therefore be
 * used in that order: a cancelled or failed upload leaves arquivo null, and save refuses to run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.CustomService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.api.Comboitem;

@Controller("editarCustomUploadArquivoController")
@Scope("prototype")
public class EditarCustomUploadArquivoController extends MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;
    @Autowired
    private CustomService customService;
    private Combobox cmbSistema;
    private List<SistemaEnum> lsSistemaEnum;
    private MyListbox customList;
    /**
     * Properties parsed from the last upload, or null when nothing valid is loaded; the upload
     * handler fills it and the save handler reads it.
     */
    private Properties arquivo;
    private Checkbox chkSubstituirExistente;
    private Label lbNomeArquivo;

    private static Logger log = Logger.getLogger(EditarCustomUploadArquivoController.class);

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);

        customList = (MyListbox) Executions.getCurrent().getArg().get("customList");
        lsSistemaEnum = Arrays.asList(SistemaEnum.values());
    }

    /**
     * Checks first that a file was loaded and then that a system was chosen, warning and returning
     * at the first gap. An exception from the import is logged and shown as the generic error, and
     * the window stays open.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException {
        try {
            if (arquivo == null) {
                Messagebox.show(Labels.getLabel("customController.uploadArquivo.naoCarregado"),
                        Labels.getLabel("customController.uploadArquivo.titulo"), Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            if (getCmbSistema() == null || getCmbSistema().getSelectedItem() == null) {
                Messagebox.show(Labels.getLabel("customController.uploadArquivo.sistemaNaoInformado"),
                        Labels.getLabel("customController.uploadArquivo.titulo"), Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }

            chkSubstituirExistente.getValue();
            int resp = Messagebox.show(Labels.getLabel("customController.uploadArquivo.confirmar"),
                    Labels.getLabel("customController.uploadArquivo.titulo"), Messagebox.YES | Messagebox.NO,
                    Messagebox.QUESTION);
            if (resp == Messagebox.YES) {
                Comboitem cbSistema = cmbSistema.getSelectedItem();
                SistemaEnum sistemaEnum = (SistemaEnum) cbSistema.getValue();

                customService.carregarArquivoProperties(sistemaEnum, arquivo, chkSubstituirExistente.isChecked());
                Messagebox.show(Labels.getLabel("customController.MSG.suscribirOK"),
                        Labels.getLabel("customController.uploadArquivo.titulo"), Messagebox.OK,
                        Messagebox.INFORMATION);
                // Reached only when carregarArquivoProperties returns without throwing.
                closeWindow();
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("customController.uploadArquivo.titulo"),
                    Messagebox.OK, Messagebox.ERROR);
        }
    }

    public void onClick$btnCarregarArquivo(Event ev) throws InterruptedException {
        try {
            Media mArquivoPropriedade = Fileupload.get();
            // The label and arquivo are cleared before reading, so a cancelled dialog
            // (Fileupload.get() returns null) never leaves the previous file in place.
            lbNomeArquivo.setValue("");
            arquivo = null;
            if (mArquivoPropriedade != null) {
                lbNomeArquivo.setValue(mArquivoPropriedade.getName());
                arquivo = new Properties();
                // Properties.load reads the stream as ISO-8859-1 key=value lines; an I/O error or
                // a malformed escape lands in the catch below.
                arquivo.load(mArquivoPropriedade.getStreamData());
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            // Cleared again because load can fail after arquivo already points to a new, partly
            // filled Properties.
            arquivo = null;
            lbNomeArquivo.setValue("");
            Messagebox.show(Labels.getLabel("customController.uploadArquivo.arquivoInvalido"),
                    Labels.getLabel("customController.uploadArquivo.titulo"), Messagebox.OK, Messagebox.ERROR);
        }
    }

    public MyListbox getCustomList() {
        return customList;
    }

    public void setCustomList(MyListbox customList) {
        this.customList = customList;
    }

    public List<SistemaEnum> getLsSistemaEnum() {
        return lsSistemaEnum;
    }

    public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
        this.lsSistemaEnum = lsSistemaEnum;
    }

    public Combobox getCmbSistema() {
        return cmbSistema;
    }

    public void setCmbSistema(Combobox cmbSistema) {
        this.cmbSistema = cmbSistema;
    }

    public Label getLbNomeArquivo() {
        return lbNomeArquivo;
    }
}
