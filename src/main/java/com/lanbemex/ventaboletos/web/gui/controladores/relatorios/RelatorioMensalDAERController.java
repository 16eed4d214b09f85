/*
 * Drives a ZK screen that produces the monthly DAER report and either shows it in a modal viewer
 * or mails it as a PDF or XLS attachment. After composition, doAfterCompose loads the logged
 * user's companies, active locations and DAER categories, and joins the user's point-of-sale ids
 * into agenciasUsuario. The add and remove buttons keep listSelectedTipoVenta and its listbox in
 * step, and the radio handlers set isPDF and show or hide the email rows. Both run buttons call
 * executarRelatorio, which validates the competência and company, fills the parameter map and
 * builds RelatorioMensalDAER. The email path then goes through enviarEmailDAER, which takes its
 * SMTP settings from carregarConfiguracoesEmail.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.enums.MimeType;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMensalDAER;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.EmpresaEmailConfigService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.EmailConfigVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("relatorioMensalDAERController")
@Scope("prototype")
public class RelatorioMensalDAERController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    private static Logger log = Logger.getLogger(RelatorioMensalDAERController.class);

    /**
     * Each report run asks this source for a new JDBC connection and hands that connection to the
     * report.
     */
    @Autowired
    private DataSource dataSourceRead;

    /**
     * Despite its name this is a CategoriaService, and it is used only in doAfterCompose to load
     * the categories linked to "DAER".
     */
    @Autowired
    private CategoriaService tipoVentaService;
    
    /**
     * carregarConfiguracoesEmail queries this per company to get SMTP settings for the email path.
     */
    @Autowired
    private EmpresaEmailConfigService empresaEmailConfigService;

    /**
     * Holds the competência as MM/yyyy: the first two characters become MES, the text from index 3
     * on becomes ANO, and prefixing "01/" yields the first day of that month.
     */
    private Textbox txtCompetencia;

    /**
     * Recipient address, read only when the report is emailed.
     */
    private Textbox txtEmail;
    
    private List<Empresa> lsEmpresas;

    private Combobox cmbEmpresa;

    private List<UsuarioUbicacion> lsAgencias;

    /**
     * Point-of-sale ids of the user's active locations, joined with ", " in doAfterCompose and
     * sent as the AGENCIA parameter.
     */
    private String agenciasUsuario;

    /**
     * Chooses PDF or XLS for the emailed content, its extension and its MIME type, and the viewer
     * path does not read it. It stays PDF until the XLS radio is checked.
     */
    private Boolean isPDF = Boolean.TRUE;

    private List<Categoria> lsTipoVenta;

    private MyListbox selectedTipoVentaList;

    /**
     * Categories the user picked. The list is created empty in doAfterCompose and rebound to
     * selectedTipoVentaList after every add or remove, and adding the same category again keeps
     * both entries.
     */
    private List< Categoria > listSelectedTipoVenta;

    private MyComboboxEstandar cmbTipoVenta;

    private Radio rdTipoAnexoPDF;

    private Radio rdTipoAnexoXLS;

    private Radio rdEmailSim;

    private Radio rdEmailNao;

    /**
     * controlRowVisibility switches this row, rowSendTo and the send button together.
     */
    private Row rowTipoAnexo;

    private Row rowSendTo;

    private Button btnEnviarEmailMensalDAER;

    /**
     * Both run buttons share this method, and the flag chooses mailing over the modal viewer. A
     * failed validation shows a message and returns without building a report, but any exception
     * raised here is only logged, so the user sees no message for it.
     */
    private void executarRelatorio(boolean isEnviarEmail) throws Exception {
        try {
            Map<String, Object> parametros = new HashMap<>();

            String competencia = txtCompetencia.getValue().toString();
            // An empty competência stops here, before it is parsed or split with substring.
            if (competencia.isEmpty()) {
                Messagebox.show(Labels.getLabel("relatorioMensalDAERController.data.obrigatoria"),
                        Labels.getLabel("relatorioMensalDAERController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                return;
            }
            // Obter data inicio
            Date periodo = DateUtil.getDateFromString("01/" + competencia, "dd/MM/yyyy");
            Date dateInicio = DateUtil.inicioFecha(periodo);
            parametros.put("DATA_INICIO", dateInicio);

            competencia = txtCompetencia.getValue().toString();
            // For a value shaped like 07/yyyy, MES is "07" and ANO is everything after the
            // separator.
            parametros.put("MES", competencia.substring(0, 2));
            parametros.put("ANO", competencia.substring(3));

            // Obter data Termino
            Date dateFim = DateUtil.getDataFinalCompetencia(competencia);
            parametros.put("DATA_FINAL", dateFim);

            //Verificar empresa selecionada
            Empresa empresa = null;
            // A company is required, and with no selection the report is not built.
            if (cmbEmpresa.getSelectedItem() == null) {
                Messagebox.show(Labels.getLabel("relatorioMensalDAERController.empresa.obrigatoria"),
                        Labels.getLabel("relatorioMensalDAERController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
                return;
            }
            empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
            parametros.put("EMPRESA", empresa);
            parametros.put("NOMBEMPRESA", empresa != null ? empresa.getNombempresa() : "TODOS");

            parametros.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());

            parametros.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario().toString());

            parametros.put("AGENCIA", this.agenciasUsuario);

            // RODOVIARIA is the point-of-sale name of the user's default location.
            parametros.put("RODOVIARIA", UsuarioLogado.getUsuarioLogado().getUsuarioUbicacionPadrao().getPuntoVenta().getNombpuntoventa().toString());

            parametros.put("ESTACION", "");

            // Obter filtros seleionados
            StringBuilder tipVenta = new StringBuilder();
            StringBuilder tipVentaIds = new StringBuilder();
            List<Integer> listCategoria = new ArrayList<>();

            String todos = "-1";
            // When no categories are selected, listCategoria is still empty when it is passed to
            // the report.
            if (!listSelectedTipoVenta.isEmpty()) {

                for (Categoria venta : listSelectedTipoVenta) {
                    tipVenta.append(venta.getDesccategoria()).append(",");
                    // A category with id -1 ends the loop. Ids gathered before it stay and later
                    // ones are dropped, so a selection of ids 5, -1, 8 gives listCategoria [5].
                    if (todos.equals(venta.getCategoriaId().toString())) {
                        tipVentaIds = new StringBuilder();
                        tipVentaIds.append("");
                        break;
                    } else {
                        listCategoria.add(venta.getCategoriaId());
                    }

                }

            }

            // The report receives the parameter map, a new connection from dataSourceRead and the
            // category ids.
            Relatorio relatorio = new RelatorioMensalDAER(parametros,
                    dataSourceRead.getConnection(), listCategoria);

            if (isEnviarEmail) {
                // Renders the report in the format chosen by isPDF and mails it to the typed
                // address, using the selected company's SMTP settings.
                Boolean enviado = enviarEmailDAER(relatorio.getConteudo(isPDF ? SaidaRelatorio.PDF
                        : SaidaRelatorio.XLS), empresa.getEmpresaId(), txtEmail.getValue().toString());
                // False means either that the company has no email settings or that sending threw.
                if (!enviado) {
                    Messagebox.show(Labels.getLabel("relatorioMensalDAERController.recibo.email.naoEnvio"),
                            Labels.getLabel("relatorioMensalDAERController.window.title"), 
                            Messagebox.OK, Messagebox.EXCLAMATION);
                } else {
                    Messagebox.show(Labels.getLabel("relatorioMensalDAERController.recibo.email.msg"),
                            Labels.getLabel("relatorioMensalDAERController.window.title"),
                            Messagebox.OK, Messagebox.INFORMATION);
                }
            } else {
                Map<String, Object> args = new HashMap<>();
                // The built report goes to reportView.zul under the key "relatorio" and opens as a
                // modal window.
                args.put("relatorio", relatorio);
                openWindow("/component/reportView.zul",
                        Labels.getLabel("relatorioMensalDAERController.window.title"), args, MODAL);
            }
        } catch (Exception e) {
            log.error("Erro ao executar relatório", e);
        }
    }

    /**
     * ZK's forward composer binds each onClick$<id> method to the component with that id, and this
     * one takes the email path.
     */
    public void onClick$btnEnviarEmailMensalDAER(Event ev) throws Exception {
        executarRelatorio(true);
    }

    /**
     * Takes the viewer path.
     */
    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio(false);
    }

    /**
     * Nothing happens without a selection. Otherwise List.remove drops the first entry equal to
     * the selected Categoria, and the listbox is then rebound.
     */
    public void onClick$btnRemoveTipoVenta(Event ev) throws InterruptedException {

        if (this.selectedTipoVentaList.getSelectedItem() != null) {
            Categoria tVenta = (Categoria) this.selectedTipoVentaList.getSelectedItem().getValue();
            listSelectedTipoVenta.remove(tVenta);
            selectedTipoVentaList.setData(listSelectedTipoVenta);
        }
    }

    /**
     * Appends the combobox's Categoria with no duplicate check, then rebinds the chosen list.
     */
    public void onClick$btnAddTipoVenta(Event ev) throws InterruptedException {

        if (this.cmbTipoVenta.getSelectedItem() != null) {
            listSelectedTipoVenta.add((Categoria) this.cmbTipoVenta.getSelectedItem().getValue());
            selectedTipoVentaList.setData(listSelectedTipoVenta);
            selectedTipoVentaList.setSelectedItem(null);
        }

    }

    /**
     * Returns false without sending when the company has no email settings, and also when any step
     * throws, from building labels to SMTP delivery. The configured SMTP address serves as both
     * sender and SMTP user. The subject and body labels both receive the competência label and its
     * value as arguments.
     */
    public boolean enviarEmailDAER(byte[] anexo, Integer empresaId, String email) {
        try {
            EmailConfigVO emailConfig = carregarConfiguracoesEmail(empresaId);
            if (emailConfig == null) {
                return false;
            }
            SendMail mail = new SendMail();
            mail.setEmailTo(email);
            mail.setEmailFrom(emailConfig.getSmtpEmail());
            mail.setSmtpHost(emailConfig.getSmtp());
            mail.setSmtpPassword(emailConfig.getSenha());
            mail.setSmtpPort(emailConfig.getSmtpPorta());
            mail.setSmtpUser(emailConfig.getSmtpEmail());
            mail.setAuth(emailConfig.isAutenticacao());
            // The authorization type is applied only when one is set. A name that
            // SendMail.AuthType does not know makes valueOf throw, and the catch turns that into
            // false.
            if (StringUtils.isNotEmpty(emailConfig.getTipoAutorizacao())) {
                mail.setAuthType(SendMail.AuthType.valueOf(emailConfig.getTipoAutorizacao()));
            }
            String assunto = null;
            String texto = null;
            String nomeArquivo = null;
            String competencia = txtCompetencia.getValue().toString();
            String formato = isPDF ? ".PDF" : ".XLS";
            assunto = Labels.getLabel("relatorioMensalDAERController.recibo.email.assunto",
                    new String[]{Labels.getLabel("relatorioMensalDAERController.lbCompetencia.label"), competencia});
            texto = Labels.getLabel("relatorioMensalDAERController.recibo.email.texto",
                    new String[]{Labels.getLabel("relatorioMensalDAERController.lbCompetencia.label"), competencia});
            // The nomeAnexo label is filled with this text, and ".PDF" or ".XLS" is appended to
            // give the attachment name.
            nomeArquivo = "Relatorio_DAER_" + competencia;
            mail.setSubject(assunto);
            mail.setText(texto);
            // addAnexo takes a ByteArrayOutputStream, so the rendered bytes are copied into one
            // sized to the content.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(anexo.length);
            baos.write(anexo, 0, anexo.length);
            mail.addAnexo(Labels.getLabel("relatorioMensalDAERController.recibo.email.nomeAnexo",
                    new String[]{nomeArquivo}).concat(formato), baos,
                    isPDF ? MimeType.PDF : MimeType.XLS);
            mail.send();
            return true;
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Carrega as configurações de envio de e-mail de acordo com a empresa.
     */
    private EmailConfigVO carregarConfiguracoesEmail(Integer empresaId) {
        // Returns null when the company has no EmpresaEmailConfig, and enviarEmailDAER then
        // reports failure.
        EmailConfigVO emailConfigVO = null;
        EmpresaEmailConfig empresaEmailConfig = empresaEmailConfigService.buscarPorEmpresa(new Empresa(empresaId));
        if (empresaEmailConfig != null) {
            emailConfigVO = new EmailConfigVO();
            // BooleanUtils.toBoolean turns the stored flag into a boolean and treats null as
            // false.
            emailConfigVO.setAutenticacao(BooleanUtils.toBoolean(empresaEmailConfig.getIndAutenticacao()));
            emailConfigVO.setSenha(empresaEmailConfig.getSenha());
            emailConfigVO.setSmtp(empresaEmailConfig.getSmtp());
            emailConfigVO.setSmtpEmail(empresaEmailConfig.getSmtpEmail());
            // The SMTP user is set to the same value as the sender address.
            emailConfigVO.setSmtpUser(empresaEmailConfig.getSmtpEmail());
            emailConfigVO.setSmtpPorta(empresaEmailConfig.getSmtpPorta());
        }
        return emailConfigVO;
    }

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // super wires the page components first, and the lists below are read from the logged user
        // only after that.
        super.doAfterCompose(comp);
        lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

        lsAgencias = UsuarioLogado.getUsuarioLogado().getUsuarioUbicacionActivoList();

        lsTipoVenta = this.tipoVentaService.buscarCategoriaOrgaoConcedente("DAER");

        // Each composition creates a fresh empty selection, so the add and remove handlers never
        // see null.
        this.listSelectedTipoVenta = new ArrayList<>();

        // obter agencias do usuario logado
        StringBuilder agencias = new StringBuilder();
        // The separator is added only between items: ids 4, 9 and 12 give "4, 9, 12", a single id
        // gives "4", and no locations give an empty string.
        for (int i = 0; i < lsAgencias.size(); i++) {
            agencias.append(lsAgencias.get(i).getPuntoVenta().getPuntoventaId().toString());
            if (lsAgencias.size() > 1 && i < lsAgencias.size() - 1) {
                agencias.append(", ");
            }
        }
        this.agenciasUsuario = agencias.toString();

    }
    
    /**
     * Each format radio acts only when it becomes checked, and it sets isPDF through
     * tipoRelatorio.
     */
    public void onCheck$rdTipoAnexoPDF() {
        if (rdTipoAnexoPDF.isChecked()) {
            tipoRelatorio(true);
        }
    }

    private void tipoRelatorio(boolean isPDFSelected){
        isPDF = isPDFSelected;
    }
    
    public void onCheck$rdTipoAnexoXLS() {
        if (rdTipoAnexoXLS.isChecked()) {
            tipoRelatorio(false);
        }
    }
    
    /**
     * Choosing yes shows the attachment-type and recipient rows and enables the send button, and
     * choosing no hides them and disables it.
     */
    public void onCheck$rdEmailSim() {
        if (rdEmailSim.isChecked()) {
            controlRowVisibility(true);
        }
    }
    
    public void onCheck$rdEmailNao() {
        if (rdEmailNao.isChecked()) {
            controlRowVisibility(false);
        }
    }

    private void controlRowVisibility(Boolean isvisivel) {
        rowTipoAnexo.setVisible(isvisivel);        
        rowSendTo.setVisible(isvisivel);
        btnEnviarEmailMensalDAER.setDisabled(!isvisivel);
    }
    
    public MyListbox getSelectedTipoVentaidadeList() {
        return selectedTipoVentaList;
    }

    public void setSelectedTipoVentaList(MyListbox selectedTipoVentaList) {
        this.selectedTipoVentaList = selectedTipoVentaList;
    }

    public List<Categoria> getListSelectedTipoVenta() {
        return listSelectedTipoVenta;
    }

    public void setListSelectedTipoVenta(List<Categoria> listSelectedTipoVenta) {
        this.listSelectedTipoVenta = listSelectedTipoVenta;
    }

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }

    public List<UsuarioUbicacion> getLsAgencias() {
        return lsAgencias;
    }

    public void setLsAgencia(List<UsuarioUbicacion> lsAgencias) {
        this.lsAgencias = lsAgencias;
    }

    public List<Categoria> getLsTipoVenta() {
        return lsTipoVenta;
    }

    public void setLsCategorias(List<Categoria> lsTipoVenta) {
        this.lsTipoVenta = lsTipoVenta;
    }

}
